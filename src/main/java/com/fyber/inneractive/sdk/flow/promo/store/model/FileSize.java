/*
 * Turns the size read through a SizeValue built from the url argument into a display label such as
 * "1.5 MB", and keeps it with the given name and path.
 */
package com.fyber.inneractive.sdk.flow.promo.store.model;

import com.fyber.inneractive.sdk.util.SizeValue;

import java.text.DecimalFormat;

/**
 *  A POD class representing the size of a file and its name
 */
public final class FileSize {

	public final String name;
	public final String path;
	public String displayText;
	
	public FileSize(String name, String path, String url) {
		this.name = name;
		this.path = path;
		this.displayText = "";

		SizeValue size = new SizeValue(url);

		String sizeText;

		if (size.bytes == null) {
			sizeText = "N/A";
		} else {

			double kbCount = size.bytes.longValue() / 1024.0;
			double mbCount = kbCount / 1024.0;

			DecimalFormat decimalFormat = new DecimalFormat("#.##");
			sizeText = decimalFormat.format(size.bytes) + " bytes";

			// Each unit is chosen once the value passes 850 of the next smaller unit. For example,
			// 900000 bytes gives kbCount 878.9, which is over 850, so the label is "0.86 MB".
			if (mbCount > 850.0) {
				sizeText = decimalFormat.format(mbCount / 1024.0) + " GB";
			} else if (kbCount > 850.0) {
				sizeText = decimalFormat.format(mbCount) + " MB";
			} else if (size.bytes.longValue() > 850L) {
				sizeText = decimalFormat.format(kbCount) + " kB";
			}
		}
		this.displayText = sizeText;
	}
}
