/*
 * Declares an empty package-private class with no members.
 */
package com.letv.pp.service;

class ServiceHelper {
}
