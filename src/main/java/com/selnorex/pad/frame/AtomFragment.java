/*
 * Fragment base giving lazy, cached access to the host activity and its application. Either getter
 * fills both fields; the casts fail unless the host and its Application implement the interfaces.
 */
package com.selnorex.pad.frame;

import android.app.Fragment;

public class AtomFragment extends Fragment {
	private IAtomApplication atomApplication;

	private IAtomActivity atomActivity;

	public IAtomActivity getAtomActivity() {
		if (atomActivity == null) {
			atomActivity = (IAtomActivity) getActivity();
			atomApplication = (IAtomApplication) getActivity().getApplication();
		}
		return atomActivity;
	}
	
	public IAtomApplication getAtomApplication() {
		if (atomApplication == null) {
			atomActivity = (IAtomActivity) getActivity();
			atomApplication = (IAtomApplication) getActivity().getApplication();
		}
		return atomApplication;
	}
}
