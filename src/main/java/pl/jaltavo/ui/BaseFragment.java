/*
 * Base fragment that, while started, registers its own Handler with the host BaseFragmentActivity,
 * so that messages the activity dispatches to fragments reach this fragment's handleMessage.
 * onStop unregisters it, and the host must be a BaseFragmentActivity or the cast fails.
 */
package pl.jaltavo.ui;

import android.os.Handler;

import dagger.android.support.DaggerFragment;

public abstract class BaseFragment extends DaggerFragment implements Handler.Callback {

    private Handler mHandler;


    public BaseFragmentActivity getBaseActivity() {
        return (BaseFragmentActivity)getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();

        mHandler = new Handler(this);
        getBaseActivity().addFragmentHandler(mHandler);
    }

    @Override
    public void onStop() {
        getBaseActivity().removeFragmentHandler(mHandler);
        mHandler = null;

        super.onStop();
    }

}
