/*
 * Declares an empty model class with no fields or methods.
 */
package com.go2.amm.model;

public class DBModel {}
