package com.ixnotro.utils;

/** Stand-in for the cross-promotion library's app entry: a package, a title and an icon path. */
public class App {

	private final String packageName, title, iconPath;

	public App(String packageName, String title, String iconPath) {
		this.packageName = packageName;
		this.title = title;
		this.iconPath = iconPath;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getTitle() {
		return title;
	}

	public String getIconPath() {
		return iconPath;
	}
}
