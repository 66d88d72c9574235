/*
 * Adapts an IAtomAction to a click listener, passing the clicked View to execute on every click.
 */
package com.selnorex.pad.action;

import android.view.View;

class ClickExecAction implements View.OnClickListener {
	final	ActionMixer mixer;
	private IAtomAction action;
	ClickExecAction(ActionMixer mixer,IAtomAction action) {
		super();
		this.mixer = mixer;
		this.action=action;
	}

	@Override
	public void onClick(View v) {
		action.execute(v);
	}

}
