/*
 * Base class for the app's support-library fragments. onCreate caches the MyApplication object and
 * a BitmapUtils bound to the host activity, and every other method is a helper that works through
 * getActivity(). A single ProgressDialog field is reused by all initProgressDialog calls and
 * closed by initCloseProgressDialog, so the two are called in pairs. Activity launches use the
 * push_left animation pair and finish() uses the push_right pair. Fragment swaps go through the
 * activity's support FragmentManager and add a back-stack entry named by the tag. Toast, dialog
 * and network helpers do nothing, or return null or false, when the fragment is detached; the
 * startActivity, finish and fragment-manager helpers call getActivity() directly and need an
 * attached fragment.
 */
package com.ralbedor.fuyou.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.util.LogUtils;
import com.ralbedor.fuyou.MyApplication;
import com.ralbedor.fuyou.R;

/**
 * Abstract, so each screen subclasses it. The fields are public and shared with subclasses.
 */
public abstract class FragmentBase extends Fragment {
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * posted work runs on that thread.
     */
    public Handler mHandler = new Handler();
    /**
     * Null until the first initProgressDialog call creates it. Later calls reuse this same
     * instance.
     */
    public ProgressDialog mProgressDialog;
    public BitmapUtils mBitmapUtils;
    public MyApplication mainApp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs once per fragment instance. The cast throws ClassCastException if the Application
        // object is not a MyApplication.
        super.onCreate(savedInstanceState);
        //全局Application
        mainApp = (MyApplication) getActivity().getApplication();

        //初始化BitmapUtils
        mBitmapUtils = new BitmapUtils(getActivity());
    }

    /**
     * Finishes the host activity without overriding the transition, unlike finish(). Does nothing
     * when the fragment is detached.
     */
    public void defaultFinish() {
        //如果对象不为空
        if (getActivity() != null) {
            //结束当前的Activity
            getActivity().finish();
        }
    }


    protected void initProgressDialog() {
        // Default loading text, not cancelable; see the three-argument overload.
        initProgressDialog("正在加载......");
    }

    protected void initProgressDialog(String msg) {
        initProgressDialog(msg, false);
    }

    /**
     * One dialog is reused. A second call while it is showing cancels it and shows it again with
     * the new message, so a single initCloseProgressDialog closes it no matter how many init calls
     * came before. Exceptions from creating or showing the dialog are printed and swallowed, so
     * the caller gets no sign that it failed.
     */
    protected void initProgressDialog(String msg, boolean isCancelable) {
        try {
            //如果 mProgressDialog 为null，就创建
            if (mProgressDialog == null) {
                // Bound to the activity that is current at first use. That instance is kept for
                // every later message.
                mProgressDialog = new ProgressDialog(getActivity());
            } else {
                //否则先取消
                mProgressDialog.cancel();
            }

            //设置弹出框的提示语
            mProgressDialog.setMessage(msg);

            //设置是否可以通过手机回退键取消
            mProgressDialog.setCancelable(isCancelable);

            //显示
            mProgressDialog.show();


        } catch (Exception e) {
            //打印输出错误信息
            e.printStackTrace();
        }
    }

    /**
     * Cancels only when the dialog exists and is showing, so calling it twice, or with no prior
     * initProgressDialog, does nothing.
     */
    protected void initCloseProgressDialog() {
        try {
            //如果mProgressDialog 不为null，并且正在显示
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                //取消
                mProgressDialog.cancel();
            }
        } catch (Exception e) {
            //打印输出错误信息
            e.printStackTrace();
        }
    }

    /**
     * 显示短时间的吐司
     *
     * @param resId 字符在 strings.xml中的位置
     */
    protected void showShortToast(int resId) {
        //如果对象不为空
        if (getActivity() != null) {
            //显示短时间的吐司
            Toast.makeText(getActivity(), getString(resId), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示短时间的吐司
     *
     * @param text 显示的内容
     */
    protected void showShortToast(String text) {
        //如果对象不为空
        if (getActivity() != null) {
            //显示短时间的吐司
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示长时间的吐司
     *
     * @param resId 字符在 strings.xml中的位置
     */
    protected void showLongToast(int resId) {
        // getString(resId) throws when the fragment is not attached, so this check has to come
        // before it.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), getString(resId), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * 显示长时间的吐司
     *
     * @param text 显示的内容
     */
    protected void showLongToast(String text) {

        // Skipped when detached, so a toast requested after the screen is gone is dropped.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * 打印输出调试的日志
     *
     * @param msg 调试的消息
     */
    protected void showLogDebug(String msg) {
        LogUtils.d(msg);
    }

    /**
     * 打印输出错误的日志
     *
     * @param msg 调试的消息
     */
    protected void showLogError(String msg) {
        LogUtils.e(msg);
    }

    /**
     * 用于打开Activity
     *
     * @param cls 打开的Activity 的 .class 文件
     */
    protected void startActivity(Class<?> cls) {
        // Passes a null bundle, so no extras are added.
        startActivity(cls, null);
    }

    /**
     * 用于打开Activity,可以设置Bundle
     *
     * @param cls    打开的Activity 的 .class 文件
     * @param bundle 设置传递的参数
     */
    protected void startActivity(Class<?> cls, Bundle bundle) {

        // Builds an explicit intent for cls, starts it, then applies the push_left animation pair.
        // overridePendingTransition has to come right after startActivity to affect this launch.
        Intent intent = new Intent();
        //传递的Activity所在类
        intent.setClass(getActivity(), cls);

        // Extras are copied only when a bundle is given; a null bundle leaves the intent without
        // extras.
        if (bundle != null) {
            //设置数据
            intent.putExtras(bundle);
        }
        //打开Activity
        startActivity(intent);

        //设置动画
        getActivity().overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }

    /**
     * 用于打开Activity
     *
     * @param action 设置intent-filter的action
     */
    protected void startActivity(String action) {
        // Same as the class overload: a null bundle means no extras.
        startActivity(action, null);
    }

    /**
     * 用于打开Activity,可以设置Bundle
     *
     * @param action 设置intent-filter的action
     * @param bundle 设置传递的参数
     */
    protected void startActivity(String action, Bundle bundle) {
        // Implicit intent matched by its action alone. If no activity declares the action,
        // startActivity throws ActivityNotFoundException.
        Intent intent = new Intent();
        intent.setAction(action);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Launches first, then overrides the transition, in the same order the class overload
        // uses.
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }

    /**
     * 显示不带按钮的AlertDialog
     *
     * @return 返回AlertDialog
     */
    protected AlertDialog showAlertDialog(String title,
                                          String message) {
        // Every showAlertDialog overload returns null when the fragment is detached, so callers
        // must null-check the result. Otherwise the dialog is already showing when it is returned.
        if (getActivity() == null) {
            return null;
        } else {
            // No buttons, so the user closes it by cancelling (back key), or code closes it
            // through the returned dialog.
            return new AlertDialog.Builder(getActivity())
                    .setTitle(title)
                    .setCancelable(true)
                    .setMessage(message)
                    .show();
        }

    }

    /**
     * 以单个按钮显示AlertDialog
     *
     * @return 返回AlertDialog
     */
    protected AlertDialog showAlertDialog(String title,
                                          String message, String strPositive,
                                          DialogInterface.OnClickListener onPositiveClickListener) {

        if (getActivity() == null) {
            return null;
        } else {
            // A null listener still shows the button; clicking it just dismisses the dialog.
            return new AlertDialog.Builder(getActivity())
                    .setTitle(title)
                    .setCancelable(true)
                    .setMessage(message)
                    .setPositiveButton(
                            strPositive,
                            onPositiveClickListener
                    ).show();
        }

    }

    /**
     * @return 返回AlertDialog
     */
    protected AlertDialog showAlertDialog(String message, String strPositive,
                                          DialogInterface.OnClickListener onPositiveClickListener) {
        // Untitled version of the one-button dialog.
        if (getActivity() == null) {
            return null;
        } else {
            return new AlertDialog.Builder(getActivity())
                    .setCancelable(true)
                    .setMessage(message)
                    .setPositiveButton(
                            strPositive,
                            onPositiveClickListener
                    ).show();
        }
    }

    protected AlertDialog showAlertDialog(String message,
                                          String strPositive,
                                          DialogInterface.OnClickListener onPositiveClickListener,
                                          String strNegative,
                                          DialogInterface.OnClickListener onNegativeClickListener) {
        // Untitled two-button dialog. Both labels and listeners are passed straight through.
        if (getActivity() == null) {
            return null;
        } else {
            return new AlertDialog.Builder(getActivity())
                    .setCancelable(true)
                    .setMessage(message)
                    .setPositiveButton(strPositive, onPositiveClickListener)
                    .setNegativeButton(strNegative, onNegativeClickListener)
                    .show();
        }
    }

    protected AlertDialog showAlertDialog(String title,
                                          String message,
                                          String strPositive,
                                          DialogInterface.OnClickListener onPositiveClickListener,
                                          String strNegative,
                                          DialogInterface.OnClickListener onNegativeClickListener) {
        // Titled two-button dialog.
        if (getActivity() == null) {
            return null;
        } else {
            return new AlertDialog.Builder(getActivity())
                    .setTitle(title)
                    .setCancelable(true)
                    .setMessage(message)
                    .setPositiveButton(strPositive, onPositiveClickListener)
                    .setNegativeButton(strNegative, onNegativeClickListener)
                    .show();
        }

    }

    /**
     * Adds an icon from iconResId to the titled dialog.
     */
    protected AlertDialog showAlertDialog(String title, String message,
                                          int iconResId, String strPositive,
                                          DialogInterface.OnClickListener onPositiveClickListener,
                                          String strNegative,
                                          DialogInterface.OnClickListener onNegativeClickListener) {
        // Same as the titled two-button form plus setIcon. An iconResId of 0 shows no icon.
        if (getActivity() == null) {
            return null;
        } else {
            return new AlertDialog.Builder(getActivity())
                    .setTitle(title)
                    .setCancelable(true)
                    .setMessage(message)
                    .setIcon(iconResId)
                    .setPositiveButton(strPositive, onPositiveClickListener)
                    .setNegativeButton(strNegative, onNegativeClickListener)
                    .show();
        }
    }

    /**
     * Closes the host activity with the push_right animation pair, the reverse of the push_left
     * pair used when launching.
     */
    public void finish() {
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.push_right_in,
                R.anim.push_right_out);


    }

    /**
     * Returns true as soon as any network from getAllNetworkInfo is CONNECTED. A detached
     * fragment, a missing service or a null array all give false, and only the missing-service
     * case shows a toast.
     */
    protected boolean isNetworkAvailable() {
        boolean result = false;
        if (getActivity() != null) {

            // The application context is used for both the system-service lookup and the toast.
            Context context = getActivity().getApplicationContext();
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity == null) {
                Toast.makeText(context, "没有可连接的网络", Toast.LENGTH_LONG).show();
            } else {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    // Example: with mobile DISCONNECTED first and wifi CONNECTED second, the loop
                    // returns true at i = 1.
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
        }
        // result is never set to true, so reaching this line always returns false.
        return result;
    }

    public Fragment findFragmentByTag(String tagName) {
        // Looks up by tag in the activity's manager, so it finds fragments that replaceFragment
        // added under the same tagName.
        return getActivity().getSupportFragmentManager().findFragmentByTag(tagName);
    }

    /**
     * @param tagName        标签名
     */
    public void replaceFragment(int containerid, Fragment targetFragment, String tagName) {
        // Replaces whatever is in containerid and records a back-stack entry under tagName, which
        // popBackStack(tagName) can return to later. commitAllowingStateLoss lets this run after
        // onSaveInstanceState, but the change is lost if that saved state is restored.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(containerid, targetFragment, tagName)
                .addToBackStack(tagName)
                .commitAllowingStateLoss();
    }

    public void replaceFragment(Fragment targetFragment, String tagName) {
        // Same as the three-argument form, using R.id.container; transFragment in the sliding-menu
        // activity fills that same container.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, targetFragment, tagName)
                .addToBackStack(tagName)
                .commitAllowingStateLoss();
    }

    /**
     * @param flag 弹出回退栈时使用的标志
     */
    public void popBackStack(String tagName, int flag) {
        // With flag 0 it pops down to the entry named tagName and keeps that entry;
        // FragmentManager.POP_BACK_STACK_INCLUSIVE pops the named entry too. A null tag with flag
        // 0 pops only the top entry.
        getActivity().getSupportFragmentManager().popBackStack(tagName, flag);
    }

    public void popBackStack(String tagName) {
        // Uses flag 0, so the named entry stays on the stack.
        popBackStack(tagName, 0);
    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden whichever view has focus.
     * peekDecorView returns null before the window has a view, and then nothing is done. Any
     * exception, including one from a detached fragment, is printed and ignored.
     */
    public void hideKeyboard() {
        try {
            View view = getActivity().getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
