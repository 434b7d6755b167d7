/*
 * Three named constants, one to three, for counting items.
 */
package com.tech.mangotab.ui;

public enum ItemCount {
	one,
	two,
	three;
}
