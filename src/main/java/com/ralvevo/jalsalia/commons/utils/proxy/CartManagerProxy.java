/*
 * Abstracts the shopping bag UI: showing, dismissing and querying the bag view, plus the
 * add-to-favourite and bag animations and a string verify call. Each UI method takes the caller's
 * Context, and endPoint is passed as an untyped Object for the subclass to interpret.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * Deprecated, so the compiler warns at each use of this type.
 */
@Deprecated
public abstract class CartManagerProxy {

    /**
     * show cart view 显示购物袋，串货的情况下会弹出提示框
     */
    public abstract void showCartView(Context context);

    /**
     * dismiss cart view 关闭购物袋
     */
    public abstract void dismissCartView(Context context);

    /**
     仪式感通道使用
     */
    public abstract void setCartViewMinePointShow(Context context, boolean isShow);

    public abstract View getCollectIconView(Context context);

    /**
     * is cart view showing 判断当前购物袋第一层级是否有正在显示
     */
    public abstract boolean isCartViewShowing(Context context);

    /**
     *
     * 展示加购动画
     */
    public abstract void showAddFavorAnim(Context context,ImageView imageView, String parabola);

    /**
     * 购物袋动效
     */
    public abstract void performBagAnim(Context context,View anchorView, Object endPoint);

    public abstract String getVerify(String data);
}
