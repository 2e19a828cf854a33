/*
 * Builds a non-cancelable quit dialog that frames a native express ad with Cancel and Confirm
 * buttons. init must run first. It creates the Dialog, a full-screen transparent root and a fixed
 * 300x328 dp panel whose children are placed by absolute margins. show moves the ad view into the
 * panel and displays it, and close removes the ad and dismisses. Button taps and a delayed Back
 * key go to the NativeAdsListner set through setDialogListerner.
 */
package com.jalrotra.ad.nativeAds;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.google.android.gms.ads.NativeExpressAdView;
import com.jalrotra.internal.utils.LogUtil;
import com.jalrotra.internal.utils.ResUtil;
import com.jalrotra.layout.SizeUtil;

public class NativeDialog {

    private static String LOG_TAG = "NativeDialog";

    private Activity _activity;
    private Dialog _dialog;
    private RelativeLayout _rootView;
    private RelativeLayout _dialogView;
    private Button _cancelBtn;
    private Button _confirmBtn;
    private ImageView _backImg;
    private ImageView _lineImg;
    private TextView _quitText;
    private NativeAdsListner _listener;
    private NativeExpressAdView _adView;

    /**
     * Panel size in dp, converted to pixels by SizeUtil.dp2px; every child margin below (line at
     * 281 dp, buttons at 287 dp) is measured inside this 300x328 box.
     */
    private final static int DIALOG_DESIGN_WIDTH = 300;
    private final static int DIALOG_DESIGN_HEIGHT = 328;

    /**
     * Static, so every NativeDialog instance shares it; -1 means the dialog has not been shown
     * since the last init, and the key listener then ignores all keys.
     */
    private static long showTime = -1;

    public NativeDialog() {

    }

    /**
     * Null until init has run with a non-null activity.
     */
    public View getRootView() {
        return _rootView;
    }

    /**
     * With a null activity nothing is built; show then returns at once and close finds no dialog.
     */
    public void init(Activity activity) {
        _activity = activity;

        if (_activity == null) {
            return;
        }

        // Reset so that keys pressed before show records a new time are ignored.
        showTime = -1 ;
        _dialog = new Dialog(_activity);
        _dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        _dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        // Because the dialog is not cancelable, Back does not close it; the key listener below is
        // the only Back path, and it reports to the listener instead of dismissing.
        _dialog.setCancelable(false);
        initRootView();

        _dialog.addContentView(_rootView,
                new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT));
        initDialogView();

        _dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                long nowTime = System.currentTimeMillis();
                // Ignore key events during the first second after the dialog is shown
                if(showTime >= 0 && nowTime - showTime > 1000) {
                    LogUtil.d(LOG_TAG, (nowTime - showTime) +"");
                    // Only the Back release counts, so one press fires once: with showTime 10000,
                    // a release at 10800 returns false and one at 11200 calls onCancelClicked.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        _listener.onCancelClicked();
                        return true;
                    }
                }
                // Returning false lets the dialog handle every other key, and an early Back, in
                // its usual way.
                return false;
            }
        });
    }

    private void initRootView() {
        _rootView = new RelativeLayout(_activity);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        _rootView.setLayoutParams(layoutParams);
    }

    private void initDialogView() {

        try {
            _dialogView = new RelativeLayout(_activity);
            _rootView.addView(_dialogView);
            LayoutParams dialogLayoutParams = new LayoutParams(
                    SizeUtil.dp2px(_activity, DIALOG_DESIGN_WIDTH),
                    SizeUtil.dp2px(_activity, DIALOG_DESIGN_HEIGHT));
            // The panel is centred in the full-screen root, which fills the transparent dialog
            // window.
            dialogLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            _dialogView.setLayoutParams(dialogLayoutParams);

            _backImg = new ImageView(_activity);
            _dialogView.addView(_backImg);
            int bgid = ResUtil.getResourseIdByName(_activity.getPackageName(), "drawable",
                    "jalrotra_native_dialog_bg");
            _backImg.setBackgroundResource(bgid);
            // The background gets the panel's own size and centring, so it covers the whole
            // 300x328 area behind the children.
            _backImg.setLayoutParams(dialogLayoutParams);

            _lineImg = new ImageView(_activity);
            _dialogView.addView(_lineImg);
            int lineColorId = ResUtil.getResourseIdByName(_activity.getPackageName(), "color",
                    "jalrotra_native_line_color");
            int lineColor = _activity.getResources().getColor(lineColorId);
            _lineImg.setBackgroundColor(lineColor);
            LayoutParams lineLayoutParams = new LayoutParams(
                    SizeUtil.dp2px(_activity, DIALOG_DESIGN_WIDTH), 2);
            lineLayoutParams.setMargins(SizeUtil.dp2px(_activity, 0),
                    SizeUtil.dp2px(_activity, 281), 0, 0);
            _lineImg.setLayoutParams(lineLayoutParams);

            _cancelBtn = new Button(_activity);
            int textId = ResUtil.getResourseIdByName(_activity.getPackageName(), "string",
                    "jalrotra_native_cancel_text");
            _cancelBtn.setText(textId);
            int btnColorId = ResUtil.getResourseIdByName(_activity.getPackageName(), "color",
                    "jalrotra_native_btn_text_color");
            int btnColor = _activity.getResources().getColor(btnColorId);
            _cancelBtn.setTextColor(btnColor);
            int btnSelectorImgId = ResUtil.getResourseIdByName(_activity.getPackageName(), "drawable",
                    "jalrotra_native_btn_selector");
            _cancelBtn.setBackgroundResource(btnSelectorImgId);
            _dialogView.addView(_cancelBtn);
            _cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            LayoutParams btnLayoutParams = new LayoutParams(
                    SizeUtil.dp2px(_activity, 60), SizeUtil.dp2px(_activity, 36));
            // Cancel starts 234 dp from the left; at 60 dp wide it ends at 294, 6 dp from the 300
            // dp edge, and 287 + 36 = 323 keeps it inside the 328 dp height.
            btnLayoutParams.setMargins(SizeUtil.dp2px(_activity, 234),
                    SizeUtil.dp2px(_activity, 287), 0, 0);

            _cancelBtn.setLayoutParams(btnLayoutParams);
            _cancelBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(_listener!=null){
                        _listener.onCancelClicked();
                    }
                }
            });

            _confirmBtn = new Button(_activity);
            textId = ResUtil.getResourseIdByName(_activity.getPackageName(), "string",
                    "jalrotra_native_confirm_text");
            _confirmBtn.setText(textId);
            // Confirm reuses the text colour and selector resolved for Cancel.
            _confirmBtn.setTextColor(btnColor);
            _confirmBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            _dialogView.addView(_confirmBtn);
            _confirmBtn.setBackgroundResource(btnSelectorImgId);
            btnLayoutParams = new LayoutParams(SizeUtil.dp2px(_activity, 60),
                    SizeUtil.dp2px(_activity, 36));
            // Confirm starts at 168 dp and ends at 228, leaving a 6 dp gap before Cancel at 234.
            btnLayoutParams.setMargins(SizeUtil.dp2px(_activity, 168),
                    SizeUtil.dp2px(_activity, 287), 0, 0);

            _confirmBtn.setLayoutParams(btnLayoutParams);
            _confirmBtn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(_listener!=null){
                        _listener.onConfirmClicked();
                    }
                }
            });


            _quitText = new TextView(_activity);
            int quitTextId = ResUtil.getResourseIdByName(_activity.getPackageName(), "color",
                    "jalrotra_native_quit_text_color");
            _quitText.setTextColor(_activity.getResources().getColor(quitTextId));
            _dialogView.addView(_quitText);
            // addView gives a child added without parameters a RelativeLayout.LayoutParams, so the
            // params exist here and the cast holds.
            RelativeLayout.LayoutParams quitParams = (LayoutParams) _quitText
                    .getLayoutParams();
            quitParams.setMargins(SizeUtil.dp2px(_activity, 15), SizeUtil.dp2px(_activity, 297), 0, 0);
            _quitText.setLayoutParams(quitParams);
            _quitText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            // The label is a literal string, unlike the button texts, which come from string
            // resources.
            _quitText.setText("Quit the game?");
        }
        catch (Throwable e) {
            LogUtil.e(LOG_TAG, "initDialogView error", e);
        }
    }

    public void close() {
        try {
            if (_dialog != null) {
                // The ad view is detached so that a later show can add it to a panel again.
                _dialogView.removeView(_adView);
                _dialog.dismiss();
            }
        } catch (Throwable e) {
            LogUtil.e(LOG_TAG, "close error", e);
        }
    }

    public void setDialogListerner(NativeAdsListner listner) {
        _listener = listner;
    }

    public void show(NativeExpressAdView adView) {
        if (_activity == null || _activity.isFinishing()) {
            return;
        }
        try {
            _adView = adView;
            // A view can have only one parent, so the ad is removed from any earlier container
            // before being added.
            if (_adView.getParent() != null) {
                ((ViewGroup) _adView.getParent()).removeView(_adView);
            }
            _dialogView.addView(_adView);

            // When the ad is added, RelativeLayout converts or creates its params as
            // RelativeLayout.LayoutParams, so this cast holds; the 5 dp top margin applies at the
            // next layout.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) _adView.getLayoutParams();
            lp.setMargins(SizeUtil.dp2px(_activity, 0), SizeUtil.dp2px(_activity, 5), 0, 0);
            _dialog.show();
            // Recorded after show, so the one-second Back guard counts from display.
            showTime = System.currentTimeMillis();
            _dialog.setOnDismissListener(new OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Once dismissed, the dialog is dropped and close does nothing more; init must
                    // run again to build a new dialog before the next show.
                    _dialog = null;
                }

            });

        } catch (Throwable e) {
            LogUtil.e(LOG_TAG, "show error", e);
        }
    }
}
