/*
 * Contract for screens that build their UI, bind a data object and toggle a loading view.
 */
package com.selnorex.pad.view;

public interface IBaseView
{
	public abstract void initui();

	public abstract void setUIDate(Object object);

	public abstract void showLoadingView();

	public abstract void hideLoadingView();

}
