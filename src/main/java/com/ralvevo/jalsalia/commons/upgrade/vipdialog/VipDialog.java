/*
 * Wraps an Android Dialog so that it is shown and dismissed only through the package-private
 * vipShow and vipDismiss, while the public show and dismiss overrides do nothing. The constructor
 * stores the DialogModel, prepares an auto-dismiss handler when the model asks for one, and
 * inflates a layout whose header, content and footer slots take the IHolderView's views, sized and
 * placed by a Builder. Back presses, taps outside the content and the auto-dismiss timer all go
 * through callDismiss, which defers to a CallDismissListener when one is set. The holder is told
 * about each lifecycle step, and showing also fires an analytics event.
 */
package com.ralvevo.jalsalia.commons.upgrade.vipdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ralvevo.jalsalia.commons.logger.CpEvent;
import com.ralvevo.jalsalia.commons.logger.CpProperty;
import com.ralvevo.jalsalia.commons.upgrade.R;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.StringHelper;

public class VipDialog extends Dialog {

	private Activity context;			//上下文
	private LayoutInflater inflater;	     //布局填充对象
	private Builder builder;                 //builder
	private IHolderView holderView;	     //内容视图
	private LinearLayout rootView;           //内容视图
	private Handler handler;
	private DialogModel dialogModel;
	/**
	 * Order matters: the model must be set before initAutoDismiss reads its autoDismiss flag, and
	 * initView must run here so builder and rootView exist before vipShow checks them.
	 */
	public VipDialog(Activity context, DialogModel dialogModel, IHolderView holderView) {
		super(context, R.style.VipDialogStyle);
		this.context = context;
		this.holderView = holderView;
		this.inflater = LayoutInflater.from(context);
		//初始化操作！
		setDialogModel(dialogModel);
		initAutoDismiss();
		//初始化视图！
		initView();
		setListener();
	}

	private void setListener() {

		setOnShowListener(new OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInterface) {
				if (holderView != null){
					holderView.onDialogShown();
				}
			}
		});
	}

	/**
	 * Left empty so callers cannot bypass vipShow; calling show() directly never displays the
	 * dialog.
	 */
	@Override
	public void show() {
	}

	/**
	 * Also empty; only vipDismiss reaches super.dismiss, so a plain dismiss() call has no effect.
	 */
	@Override
	public void dismiss() {
	}

	/**
	 * Default auto-dismiss delay in milliseconds.
	 */
	private int time = 2000;

	/**
	 * Once set, the listener takes over every dismissal started by the back key, an outside tap or
	 * the timer, and the dialog no longer closes itself in those cases.
	 */
	void setCallDismissListener(CallDismissListener dismissListener) {
		this.callDismissListener = dismissListener;
	}

	/**
	 * 回退或者自动dismiss
	 */
	private void callDismiss(){
		// The listener and vipDismiss are exclusive: when a listener exists, it must close the
		// dialog itself.
		if (callDismissListener != null){
			callDismissListener.callBack();
		}else {
			vipDismiss();
		}

	}

	private void initAutoDismiss(){
		// The handler exists only when autoDismiss equals "1", and startAutoDismiss also needs a
		// non-null handler, so no timer runs otherwise.
		if (dialogModel != null && TextUtils.equals(dialogModel.autoDismiss,"1")){
			handler = new Handler(){

				@Override
				public void handleMessage(Message msg) {
					// A message that arrives after onDetachedFromWindow has cleared the handler is
					// ignored.
					if (handler != null){
						if (holderView != null){
							holderView.onDialogAutoDismiss();
						}
						callDismiss();
					}
				}

			};
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Clearing pending messages on detach stops a queued auto-dismiss from firing after the
		// window is gone, and the null handler also blocks any later startAutoDismiss.
		if (handler != null){
			handler.removeMessages(0);
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}

	}

	public DialogModel getDialogModel() {
		return dialogModel;
	}

	public void setDialogModel(DialogModel dialogModel) {
		this.dialogModel = dialogModel;
	}

	/**
	 * Returns null both when no holder was given and when the holder returns no CustomHolderView.
	 */
	public CustomHolderView getHolderView(){
		if (holderView != null){
			return holderView.getHolderView();
		}else {
			return null;
		}
	}

	private CallDismissListener callDismissListener;

	/**
	 * @description: 待看完的UI都可以实现次接口，以便返回按钮及外部点击按钮触发dismiss操作
	 */
	interface CallDismissListener{
		public void callBack();
	}

	private void initView(){
		//若未设置头部、内容、尾部视图或上下文为null，则不初始化
		if ((context == null) || (holderView == null) || (holderView.getHeaderView() == null && holderView.getContentView() == null && holderView.getFooterView() == null)) {
			// Returning early leaves builder and rootView null, so vipShow will refuse to show
			// this dialog.
			return ;
		}
		//获取视图构建对象，如果为null，实例化一个默认的
		builder = (holderView.getBuilder() == null) ? new Builder() : holderView.getBuilder();
		//填充布局
		View view = inflater.inflate(R.layout.vip_dialog_layout, null);
		//内容视图对象
		rootView = (LinearLayout) view.findViewById(R.id.vip_dialog_layout_content);
		View bgView = view.findViewById(R.id.vip_dialog_layout_bg);
		FrameLayout layoutHeader = (FrameLayout) view.findViewById(R.id.vip_dialog_layout_content_top);
		FrameLayout layoutContent = (FrameLayout) view.findViewById(R.id.vip_dialog_layout_content_center);
		FrameLayout layoutFooter = (FrameLayout) view.findViewById(R.id.vip_dialog_layout_content_bottom);
		//初始化视图
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(builder.width, builder.height);
		lp.gravity = builder.gravity;
		lp.setMargins(builder.left, builder.top, builder.right, builder.bottom);
		rootView.setLayoutParams(lp);
		// The empty listener makes the content area clickable, so taps on it are consumed and are
		// not passed on to bgView's outside-tap listener.
		rootView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		// Each slot is filled only when the holder returns a view; the early return above ensures
		// at least one is non-null.
		if (holderView.getHeaderView() != null){
			layoutHeader.addView(holderView.getHeaderView());
		}
		if (holderView.getContentView() != null){
			layoutContent.addView(holderView.getContentView());
		}
		if (holderView.getFooterView() != null){
			layoutFooter.addView(holderView.getFooterView());
		}

		//初始化对话框视图
		setContentView(view);

		if (this.getWindow() != null){
			// The window fills the screen so bgView can receive taps around the content area.
			this.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		}
		// Fully transparent, so any dimming comes from the window, not from bgView.
		bgView.setBackgroundColor(Color.parseColor("#00000000"));

		//isTranslucent为false时取消背景变暗
		if (!builder.isTranslucent){
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		//外部点击取消
		if (builder.isOutsideDismiss) {
			// With isOutsideDismiss false bgView gets no listener, so outside taps leave the
			// dialog open.
			bgView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					callDismiss();
				}
			});
		}
		//动画构建
		if (builder.isShowWithAnim){
			setShowWithAnim();
		}
	}

	/**
	 * 使用动画
	 */
	private void setShowWithAnim(){
		Window window = getWindow();
		// Runs after the full-screen setLayout in initView, so it replaces that size with full
		// width and content height and pins the window to the bottom.
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = LayoutParams.MATCH_PARENT;
		params.height = LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
		//设置动画
		window.setWindowAnimations(R.style.dialog_enter_style);
	}

	/**
	 * 物理返回键是否可取消
	 */
	@Override
	public void onBackPressed() {
		// The holder hears about the back press while the dialog shows even when isKeyBackDismiss
		// is false; super.onBackPressed is never called, so back does not cancel the dialog by
		// itself.
		if (holderView != null && isShowing()){
			holderView.onDialogBackPressed();
		}
		if (builder != null && builder.isKeyBackDismiss) {
			callDismiss();
		}
	}

	//显示对话框！
	void vipShow() {
		// Exceptions from the holder, the window or the analytics call are logged and swallowed,
		// so a failed show never reaches the caller.
		try{
			// Showing needs an activity that is not finishing, a holder, a completed initView and
			// a dialog not already showing; if any check fails, nothing happens and no holder
			// callback runs.
			if (context != null && !context.isFinishing() && holderView != null && !isShowing() && builder != null && rootView != null) {
				if (holderView != null){
					holderView.onDialogShow();
				}
				super.show();
				// The timer starts only after super.show has returned.
				startAutoDismiss();
				autoSendDialogCp();
			}
		}catch (Exception e){
			MyLog.error(VipDialog.class, "VipDialog show fail", e);
		}
	}

	private void autoSendDialogCp(){
		if (holderView != null){
			// The holder's property for this dialog id is reused and extended; when it is null, a
			// new one carries data_field -99, and win_id is always written last.
			CpProperty property = holderView.getDialogProperty(dialogModel.id);
			if (property == null) {
				property = new CpProperty();
				property.put("data_field", -99);
			}
			property.put("win_id", dialogModel.id);
			CpEvent.trig("pop_te_window", property);
		}

	}

	/**
	 * 自动Dismiss
	 */
	private void startAutoDismiss(){
		if (handler != null && dialogModel != null && TextUtils.equals(dialogModel.autoDismiss,"1")){
			int delayTime = time;
			// With dismissLatency "3000" the dialog closes after 3000 ms; when stringToInt gives
			// zero or less, the 2000 ms default stays.
			if (StringHelper.stringToInt(dialogModel.dismissLatency) > 0){
				delayTime = StringHelper.stringToInt(dialogModel.dismissLatency);
			}
			handler.sendEmptyMessageDelayed(0,delayTime);
		}
	}

	//隐藏对话框！
	void vipDismiss() {
		//如果对话框还在显示则取消对话框显示！
		try{
			// Skipped for a dialog that is not showing, so onDialogDismiss is only called for a
			// visible dialog.
			if (isShowing()) {
				if (holderView != null){
					holderView.onDialogDismiss();
				}
				super.dismiss();
			}
		}catch (Exception e){
			MyLog.error(VipDialog.class, "VipDialog dismiss fail", e);
		}

	}

	/**
	 * Only forwards to the holder; the dialog's own state is unchanged.
	 */
	void dialogShowFail() {
		if (holderView != null){
			holderView.onDialogShowFail();
		}
	}

	/**
	 * The defaults give a centered, wrap-content dialog with no margins and a dimmed background,
	 * no animation, and dismissal by both an outside tap and the back key.
	 */
	public static class Builder {
		public boolean isOutsideDismiss = true;
		public boolean isKeyBackDismiss = true;
		public boolean isTranslucent = true;
		public int gravity = Gravity.CENTER;
		//弹窗相对屏幕的距离(比如左右留白10dp，按钮离底部留白40dp等),默认为0
		public int left = 0;
		public int right = 0;
		public int bottom = 0;
		public int top = 0;
		/**
		 * Applied to the content area through its layout params, not to the window.
		 */
		public int width = LayoutParams.WRAP_CONTENT;
		public int height = LayoutParams.WRAP_CONTENT;

		public boolean isShowWithAnim = false;
	}
	
}
