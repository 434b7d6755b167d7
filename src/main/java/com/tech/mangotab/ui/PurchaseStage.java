/*
 * Purchase stages named in order: buying, paying, waiting, binding.
 */
package com.tech.mangotab.ui;

public enum PurchaseStage {
	buying, paying, waiting, binding
}
