/*
 * Shows each string in the list as an image cell in a grid. Each string is resolved as a drawable
 * resource name in the app's own package. The row layout is inflated only when no recycled
 * convertView is passed in.
 */
package com.selnorex.gzsj_internalversion.different.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.selnorex.gzsj_internalversion.R;

import java.util.List;

/**
 * 适配器：表情gridveiw 使用数组作为数据源
 */
public class ExpressionAdapter extends ArrayAdapter<String> {
	Context context;

	public ExpressionAdapter(Context context, int textViewResourceId, List<String> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = View.inflate(getContext(), R.layout.row_expression, null);
		}
		final ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_expression);
		
		String filename = getItem(position);
		// List entries must be bare drawable names without an extension, because getIdentifier
		// returns 0 when no drawable of that name exists.
		imageView.setImageResource(getContext().getResources().getIdentifier(filename, "drawable", getContext().getPackageName()));
		return convertView;
	}

}
