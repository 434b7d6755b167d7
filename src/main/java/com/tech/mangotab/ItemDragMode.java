/*
 * Lists three drag modes, NORMAL, DRAG and KEYCHAIN, with no behavior attached to them.
 */
package com.tech.mangotab;

enum ItemDragMode {
    NORMAL,
    DRAG,
    KEYCHAIN
}
