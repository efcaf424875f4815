/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.zalronia.dev.minne.model;

class Placeholder {
}
