/*
 * Only declares CollageStubB, a package-private class whose body is empty.
 */
package com.dalnetra.textcollage.fragments;

class CollageStubB {
}
