/*
 * Stand-in for MuPDF's viewer activity (com.artifex.mupdf.MuPDFActivity). MuPDF is a native PDF
 * renderer that no package registry here serves, so this plain activity does not draw pages: it
 * opens the file given as the intent's data (a plain path, as the news screens pass it), checks
 * that it is a PDF, and shows which document it is (name, PDF version, size, path), or that it
 * cannot be opened.
 */
package com.artifex.mupdf;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class MuPDFActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView view = new TextView(this);
		view.setPadding(24, 24, 24, 24);
		view.setText(describe(getIntent().getData()));
		setContentView(view);
	}

	private static String describe(Uri uri) {
		File file = new File(uri.getPath());
		byte[] head = new byte[8];
		int n;
		try (FileInputStream in = new FileInputStream(file)) {
			n = in.read(head);
		} catch (IOException e) {
			return "无法打开文档：" + file.getPath();
		}
		String start = n > 0 ? new String(head, 0, n, java.nio.charset.StandardCharsets.ISO_8859_1) : "";
		if (!start.startsWith("%PDF-")) {
			return "无法打开文档（不是PDF文件）：" + file.getName();
		}
		return file.getName() + "\nPDF " + start.substring(5).trim() + "，" + file.length() + " 字节\n" + file.getPath();
	}
}
