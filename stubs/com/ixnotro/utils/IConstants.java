package com.ixnotro.utils;

/** Stand-in for the cross-promotion library's constants. */
public interface IConstants {

	/** The store's page of an app is this prefix followed by the package name. */
	String STORE_URL_PREFIX = "market://details?id=";
}
