/*
 * Enumerates the four channel codes M1, M3, YH and YF, in declaration order.
 */
package com.tech.mangotab.entity;

public enum PayChannel {
    M1,M3,YH,YF
}
