package com.synerel.base.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ralvevo.jalsalia.commons.logger.CpEvent;
import com.ralvevo.jalsalia.commons.logger.CpProperty;
import com.ralvevo.jalsalia.commons.logger.PushCpEventUtils;
import com.ralvevo.jalsalia.commons.push.HttpPushMessage;
import com.ralvevo.jalsalia.commons.utils.JsonUtils;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.SBUnicode2Unified;

import com.ralvevo.jalsalia.commons.utils.bitmap.BitmapUtils;
import com.ralvevo.jalsalia.commons.utils.factory.IImageSuffer;
import com.ralvevo.jalsalia.commons.utils.factory.ImageUrlFactory;
import com.synerel.base.R;
import com.synerel.base.push.launcherBadger.BadgerUtil;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 多种通知栏模式样式实现<br>
 * STYLE_NORMAL_TEXT//普通文本<br>
 * STYLE_TEXT_CUSTOM_COLOR//自定义颜色的文本<br>
 * STYLE_TEXT_IMG_LEFT//文字和图片,图片在左边<br>
 * STYLE_ONE_IMG//只有一张图片<br>
 * STYLE_TEXT_IMG_BOTTOM//文字和图片,图片在下面<br>
 * STYLE_TEXT_CUSTOM_SYSTEM//用系统默认的显示方式,只是内容和标题是我们自定义的
 *
 */
public class PushMultiStyle {
    private final Random random;
    private SBUnicode2Unified mSb2Unified;

    private Context mContext;
    /**
     * These must stay final with constant initializers, because showNotification uses them as
     * switch case labels.
     */
    public final int STYLE_NORMAL_TEXT = 1;//普通文本
    public final int STYLE_TEXT_CUSTOM_COLOR = 2;//自定义颜色的文本
    public final int STYLE_TEXT_IMG_LEFT = 3;//文字和图片,图片在左边
    public final int STYLE_ONE_IMG = 4;//只有一张图片
    public final int STYLE_TEXT_IMG_BOTTOM = 5;//文字和图片,图片在下面
    public final int STYLE_TEXT_CUSTOM_SYSTEM = 6;//用系统默认的显示方式,只是内容和标题是我们自定义的

    private static final String CHANNEL_ID = "PushMultiStyle_1";

    public PushMultiStyle(Context context) {
        this.mContext = context;
        // Seeded from the clock. Its only use is to produce PendingIntent request codes.
        random = new Random(System.currentTimeMillis());
        mSb2Unified = new SBUnicode2Unified();
    }

    public void showNotification(HttpPushMessage msg, int notificationId) {
        // A message without content is dropped before any channel is created or event is logged.
        if (msg == null || TextUtils.isEmpty(msg.getContent())) {
            return;
        }

        messageCompat(msg);
        // Only the synchronous work is guarded here. The image styles finish later in
        // onPostExecute, outside this try.
        try {
            // 创建通知渠道
            LogicUtils.createNotificationChannel(mContext, LogicUtils.getNotificationChannelId(msg), msg.getChannelName());

            switch (msg.getCssType()) {
                case STYLE_NORMAL_TEXT:
                    showStyleNormalText(msg);
                    break;
                case STYLE_TEXT_CUSTOM_COLOR:
                    showStyleTextCustomColor(msg);
                    break;
                case STYLE_TEXT_IMG_LEFT:
                    showStyleRightImage(msg);
                    break;
                case STYLE_TEXT_IMG_BOTTOM:
                    // Below Jelly Bean, the bottom-image style falls back to coloured text.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        showStyleBottomImage(msg);
                    } else {
                        showStyleTextCustomColor(msg);
                    }
                    break;
                case STYLE_ONE_IMG:
                    // Below Jelly Bean this style shows nothing at all, unlike the bottom-image
                    // style, which falls back to coloured text.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        showStyleOneImage(msg);
                    }
                    break;
                case STYLE_TEXT_CUSTOM_SYSTEM:
                    showStyleSystemCustomText(msg);
                    break;
                // Unknown style values are shown as coloured text.
                default:
                    showStyleTextCustomColor(msg);
            }
        } catch (Exception e) {
            MyLog.error(getClass(), e);
        }
    }

    private void messageCompat(HttpPushMessage msg) {
        if (TextUtils.isEmpty(msg.getTitle())) {
            msg.setTitle("唯品仓");
        }

        // This mutates msg. If any of the three colours is missing, all three are reset together
        // and a format-error event is logged, so no mix of server and fallback colours is ever
        // rendered.
        if (TextUtils.isEmpty(msg.getTitle_color()) || TextUtils.isEmpty(msg.getContent_color())
                || TextUtils.isEmpty(msg.getBg_color())) {
            CpProperty property = new CpProperty();
            property.put("error_type", "color_empty");
            property.put("push_message", JsonUtils.parseObj2Json(msg));
            CpEvent.trig("active_te_push_message_format_error", property);

            msg.setTitle_color("#ffffff");
            msg.setContent_color("#ff3f9d");
            msg.setBg_color("#181717");
        } else if (msg.getTitle_color().equals(msg.getBg_color())
                || msg.getContent_color().equals(msg.getBg_color())) {
            CpProperty property = new CpProperty();
            property.put("error_type", "color_conflict");
            property.put("push_message", JsonUtils.parseObj2Json(msg));
            CpEvent.trig("active_te_push_message_format_error", property);

            msg.setTitle_color("#ffffff");
            msg.setContent_color("#ff3f9d");
            msg.setBg_color("#181717");
        }
    }

    /**
     * 普通文本
     *
     * @param msg
     */
    private void showStyleNormalText(HttpPushMessage msg) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, LogicUtils.getNotificationChannelId(msg))
                .setContentTitle(unicodeToString(msg.getTitle()))
                .setContentText(unicodeToString(msg.getContent()))
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon))
                .setPriority(NotificationCompat.PRIORITY_MAX);

        setSmallIconNotificationCompat(builder);
        setCustomSound(builder, msg);
        builderCommonSet(msg, builder);

        Notification notification = builder.build();
        // The builder's title and text stay as the plain fallback, while the visible collapsed
        // layout is replaced by our own text view without colours.
        notification.contentView = getCustomRemoteViews(msg, false);

        BadgerUtil.sendBadgeNotification(mContext, notification, msg.getGroup_id(), msg.getMsg_type(), STYLE_NORMAL_TEXT, STYLE_NORMAL_TEXT);
        PushCpEventUtils.sendPushDisplayedCpEvent(msg.getGroup_id(), msg.getPush_id(),
                "1", String.valueOf(STYLE_NORMAL_TEXT),
                msg.getPush_channel(), true, String.valueOf(msg.getMsg_type()), msg.getWakeSymbol());
    }

    /**
     * 自定义颜色的文本
     *
     * @param msg
     */
    private void showStyleTextCustomColor(HttpPushMessage msg) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, LogicUtils.getNotificationChannelId(msg))
                .setSubText("")
                .setContentTitle(getSpannableString(unicodeToString(msg.getTitle()), msg.getIntTitle_color()))
                .setContentText(getSpannableString(unicodeToString(msg.getContent()), msg.getIntContent_color()))
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon))
                .setPriority(NotificationCompat.PRIORITY_MAX);

        setSmallIconNotificationCompat(builder);
        setCustomSound(builder, msg);
        builderCommonSet(msg, builder);

        Notification notification = builder.build();
        // With hasColor true, the custom view applies the message's title, content and background
        // colours.
        notification.contentView = getCustomRemoteViews(msg, true);
        BadgerUtil.sendBadgeNotification(mContext, notification, msg.getGroup_id(), msg.getMsg_type(), 1, 1);
        PushCpEventUtils.sendPushDisplayedCpEvent(msg.getGroup_id(), msg.getPush_id(),
                "1", String.valueOf(STYLE_TEXT_CUSTOM_COLOR),
                msg.getPush_channel(), true, String.valueOf(msg.getMsg_type()), msg.getWakeSymbol());
    }

    /**
     * 文字和图片,图片在左边
     *
     * @param msg
     */
    private void showStyleRightImage(HttpPushMessage msg) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, LogicUtils.getNotificationChannelId(msg))
                .setSubText("")
                .setContentTitle("")
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon))
                .setContentText("")
                .setPriority(NotificationCompat.PRIORITY_MAX);

        setSmallIconNotificationCompat(builder);
        setCustomSound(builder, msg);
        builderCommonSet(msg, builder);

        // The builder fields are blank because the whole collapsed view is replaced by the
        // image-on-left layout below.
        Notification notification = builder.build();
        RemoteViews views;
        // Integer.parseInt(Build.VERSION.SDK) equals SDK_INT. API 12 and below get the 2.3-era
        // layout.
        if (Integer.parseInt(Build.VERSION.SDK) <= 12) {
            views = new RemoteViews(mContext.getPackageName(), R.layout.push_style_right_image_2_3);
        } else {
            views = new RemoteViews(mContext.getPackageName(), R.layout.push_style_right_image_with_icon);
        }

        notification.contentView = views;
        // The background is set only when a colour string exists. messageCompat normally
        // guarantees one before this point.
        if (!TextUtils.isEmpty(msg.getBg_color())) {
            views.setInt(R.id.notification_root, "setBackgroundColor", Color.parseColor(msg.getBg_color()));
        }
        views.setImageViewResource(R.id.notification_image, R.drawable.icon);
        views.setTextViewText(R.id.notification_title, getSpannableString(unicodeToString(msg.getTitle()), msg.getIntTitle_color()));
        views.setTextViewText(R.id.notification_content, getSpannableString(unicodeToString(msg.getContent()), msg.getIntContent_color()));
        BadgerUtil.sendBadgeNotification(mContext, notification, msg.getGroup_id(), msg.getMsg_type(), 1, 1);
        PushCpEventUtils.sendPushDisplayedCpEvent(msg.getGroup_id(), msg.getPush_id(),
                "1", String.valueOf(STYLE_TEXT_IMG_LEFT),
                msg.getPush_channel(), true, String.valueOf(msg.getMsg_type()), msg.getWakeSymbol());
    }

    /**
     * 只有一张图片
     *
     * @param msg
     */
    private void showStyleOneImage(HttpPushMessage msg) {
        // An empty image URL skips the download and goes straight to the text fallback.
        String url = msg.getBg_pic();
        if (TextUtils.isEmpty(url)) {
            showStyleOneImage(msg, null);
            return;
        }

        // The URL may carry a fallback after "@". The part before it is tried first, and the
        // second part only when the first yields no bitmap. Any text after a second "@" is
        // ignored.
        AsyncTask<String, Void, Bitmap> downloadImage = new AsyncTask<String, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... strings) {
                if (strings == null || strings.length < 1) {
                    return null;
                }
                String urlStr = strings[0];
                if (TextUtils.isEmpty(urlStr)) {
                    return null;
                }
                String[] arr = urlStr.split("@");
                if (arr == null || arr.length == 0) {
                    return null;
                }
                Bitmap bitmap = downloadImage(arr[0]);
                if (bitmap == null && arr.length > 1) {
                    bitmap = downloadImage(arr[1]);
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                // onPostExecute runs on the main thread. A null bitmap makes the two-argument
                // overload fall back to the custom-colour text style.
                showStyleOneImage(msg, bitmap);
            }
        };
        downloadImage.execute(ImageUrlFactory.notify(url, IImageSuffer.PUSH_IMAGE));
    }

    /**
     * 只有一张图片
     *
     * @param msg
     */
    private void showStyleOneImage(HttpPushMessage msg, Bitmap bitmap) {
        if (msg == null) {
            return;
        }
        // Without an image this style degrades to coloured text, so a failed download still
        // produces a notification.
        if (bitmap == null) {
            showStyleTextCustomColor(msg);
            return;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, LogicUtils.getNotificationChannelId(msg))
                .setContentTitle("")
                .setContentText("")
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon))
                .setPriority(NotificationCompat.PRIORITY_MAX);

        setSmallIconNotificationCompat(builder);
        setCustomSound(builder, msg);
        builderCommonSet(msg, builder);

        RemoteViews views = new RemoteViews(mContext.getPackageName(), R.layout.push_style_one_image);
        views.setImageViewBitmap(R.id.notification_image, getFitBitmap(bitmap));
        // The same RemoteViews serves as both the collapsed and the expanded view, so both show
        // only the image.
        builder.setContent(views);
        builder.setCustomBigContentView(views);
        Notification notification = builder.build();
        BadgerUtil.sendBadgeNotification(mContext, notification, msg.getGroup_id(), msg.getMsg_type(), 1, 1);
        PushCpEventUtils.sendPushDisplayedCpEvent(msg.getGroup_id(), msg.getPush_id(),
                "1", String.valueOf(STYLE_ONE_IMG),
                msg.getPush_channel(), true, String.valueOf(msg.getMsg_type()), msg.getWakeSymbol());
    }

    /**
     * 文字和图片,图片在下面
     *
     * @param msg
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void showStyleBottomImage(HttpPushMessage msg) {
        String url = msg.getBg_pic();
        if (TextUtils.isEmpty(url)) {
            showStyleBottomImage(msg, null);
            return;
        }

        AsyncTask<String, Void, Bitmap> downloadImage = new AsyncTask<String, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... strings) {
                if (strings == null || strings.length < 1) {
                    return null;
                }
                String urlStr = strings[0];
                if (TextUtils.isEmpty(urlStr)) {
                    return null;
                }
                String[] arr = urlStr.split("@");
                if (arr == null || arr.length == 0) {
                    return null;
                }
                Bitmap bitmap = downloadImage(arr[0]);
                if (bitmap == null && arr.length > 1) {
                    bitmap = downloadImage(arr[1]);
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                showStyleBottomImage(msg, bitmap);
            }
        };
        downloadImage.execute(ImageUrlFactory.notify(url, IImageSuffer.PUSH_IMAGE));
    }

    /**
     * 文字和图片,图片在下面
     *
     * @param msg
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void showStyleBottomImage(HttpPushMessage msg, Bitmap bitmap) {
        if (msg == null) {
            return;
        }

        if (bitmap == null) {
            showStyleTextCustomColor(msg);
            return;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, LogicUtils.getNotificationChannelId(msg))
                .setContentTitle(unicodeToString(msg.getTitle()))
                .setContentText(unicodeToString(msg.getContent()))
                .setStyle(new NotificationCompat.BigPictureStyle())
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon))
                .setSubText("")
                .setPriority(NotificationCompat.PRIORITY_MAX);

        setSmallIconNotificationCompat(builder);
        setCustomSound(builder, msg);
        builderCommonSet(msg, builder);

        RemoteViews views;
        Notification notification;
        // From Android N the expanded view is assembled from our own text layout plus the image.
        // The builder's default collapsed view is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            RemoteViews customRemoteView = getCustomRemoteViews(msg, true);
            views = new RemoteViews(mContext.getPackageName(), R.layout.push_style_linearlayout);
            RemoteViews imageRemoteView = new RemoteViews(mContext.getPackageName(), R.layout.push_style_one_image);
            imageRemoteView.setImageViewBitmap(R.id.notification_image, getFitBitmap(bitmap));
            views.addView(R.id.notification_root, customRemoteView);
            views.addView(R.id.notification_root, imageRemoteView);
            builder.setCustomBigContentView(views);
            notification = builder.build();
        } else {
            // Below Android N the notification is built first so the system-generated contentView
            // exists. It is then recoloured and reused as the top half of the expanded view.
            notification = builder.build();
            views = new RemoteViews(mContext.getPackageName(), R.layout.push_style_linearlayout);
            RemoteViews imageRemoteView = new RemoteViews(mContext.getPackageName(), R.layout.push_style_one_image);
            imageRemoteView.setImageViewBitmap(R.id.notification_image, getFitBitmap(bitmap));

            RemoteViews remoteViewC = notification.contentView;
            if (remoteViewC != null) {
                View layoutView = LayoutInflater.from(mContext).inflate(remoteViewC.getLayoutId(), null);
                if (!TextUtils.isEmpty(msg.getBg_color())) {
                    try {
                        int bgInt = Color.parseColor(msg.getBg_color());
                        remoteViewC.setInt(layoutView.getId(), "setBackgroundColor", bgInt);
                    } catch (IllegalArgumentException e) {
                        MyLog.error(getClass(), e);
                    }
                }
                // textview title color override
                if (msg.getIntTitle_color() != 0) {
                    remoteViewC.setTextColor(android.R.id.title, msg.getIntTitle_color());
                }
                if (msg.getIntContent_color() != 0) {
                    remoteViewC.setTextColor(android.R.id.text2, msg.getIntContent_color());
                }
                // The content line is allowed to wrap to at most two lines in the system layout.
                remoteViewC.setBoolean(android.R.id.text2, "setSingleLine", false);
                remoteViewC.setInt(android.R.id.text2, "setMaxLines", 2);
                // A copy is nested into the big view, so notification.contentView stays a separate
                // object and keeps the recoloured collapsed layout.
                RemoteViews view2 = remoteViewC.clone();
                views.addView(R.id.notification_root, view2);
            } else {
                views.addView(R.id.notification_root, getCustomRemoteViews(msg, true));
            }

            views.addView(R.id.notification_root, imageRemoteView);
            notification.bigContentView = views;
        }

        BadgerUtil.sendBadgeNotification(mContext, notification, msg.getGroup_id(), msg.getMsg_type(), 1, 1);
        PushCpEventUtils.sendPushDisplayedCpEvent(msg.getGroup_id(), msg.getPush_id(),
                "1", String.valueOf(STYLE_TEXT_IMG_BOTTOM),
                msg.getPush_channel(), true, String.valueOf(msg.getMsg_type()), msg.getWakeSymbol());
    }

    /**
     * 用系统默认的显示方式,只是内容和标题是我们自定义的
     *
     * @param msg
     */
    private void showStyleSystemCustomText(HttpPushMessage msg) {
        NotificationCompat.Builder builder = LogicUtils.createSystemNotificationBuilderWidthIcon(mContext, LogicUtils.getNotificationChannelId(msg), msg.getChannelName());
        builder.setContentTitle(unicodeToString(msg.getTitle()));
        builder.setContentText(unicodeToString(msg.getContent()));

        builderCommonSet(msg, builder);
        Notification notification = builder.build();

        BadgerUtil.sendBadgeNotification(mContext, notification, msg.getGroup_id(), msg.getMsg_type(), 1, 1);
        PushCpEventUtils.sendPushDisplayedCpEvent(msg.getGroup_id(), msg.getPush_id(),
                "1", String.valueOf(STYLE_TEXT_CUSTOM_SYSTEM),
                msg.getPush_channel(), true, String.valueOf(msg.getMsg_type()), msg.getWakeSymbol());
    }

    private static final int IMAGE_TIMEOUT_30S = 30 * 1000;

    /**
     * 获取网络图
     *
     * @return
     */
    private Bitmap downloadImage(String urlStr) {
        Bitmap bitmap = null;
        URL url;
        HttpURLConnection conn = null;
        InputStream inStream = null;
        try {
            url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            // This static call turns off automatic redirects for every HttpURLConnection in the
            // process, not just this one. Redirects are then followed by hand below.
            HttpURLConnection.setFollowRedirects(false);
            conn.setRequestProperty("Accept-Charset", "utf-8");
            conn.setRequestProperty("User-Agent", "systempatch");
            // Connect and read each have their own 30 s limit, so one attempt can take up to about
            // 60 s, and each redirect adds another attempt.
            conn.setConnectTimeout(IMAGE_TIMEOUT_30S);
            conn.setReadTimeout(IMAGE_TIMEOUT_30S);

            conn.setInstanceFollowRedirects(false);  // 默认自动重定向
            inStream = conn.getInputStream();
            conn.connect();
            int responseCode = conn.getResponseCode();
            // Only 200 decodes an image. 301 and 302 recurse on the Location header. Every other
            // status returns null.
            switch (responseCode) {
                case HttpURLConnection.HTTP_OK:
                    bitmap = BitmapFactory.decodeStream(inStream);
                    break;
                case HttpURLConnection.HTTP_MOVED_PERM:
                case HttpURLConnection.HTTP_MOVED_TEMP:
                    String urlStr302 = conn.getHeaderField("location");
                    bitmap = downloadImage(urlStr302);
                    break;
            }
        } catch (Exception e) {
            MyLog.debug(getClass(), "Exception:" + e.getMessage());
        } finally {
            // Each recursive redirect call opens and closes its own connection and stream.
            if (conn != null) {
                conn.disconnect();
            }
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    MyLog.error(getClass(), e);
                }
            }

        }
        return bitmap;
    }

    /**
     * Creates a SpannableString object and apply the text color span to it.
     *
     * @param charSequence
     * @param color
     * @return
     */
    private SpannableString getSpannableString(CharSequence charSequence, int color) {
        // Works the same on an empty string: the span then covers length 0.
        SpannableString spanString = new SpannableString(charSequence);
        // A colour of 0 means no span is applied, so fully transparent black can never be
        // requested as a text colour.
        if (color != 0) {
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            spanString.setSpan(span, 0, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanString;
    }

    private void builderCommonSet(HttpPushMessage msg, NotificationCompat.Builder builder) {
        // The click intent and auto-cancel are attached only while notifications are enabled.
        // Otherwise the notification is built without a content intent.
        boolean enable = NotificationManagerCompat.from(mContext).areNotificationsEnabled();
        if (enable) {
            String push_id = msg.getPush_id();
            String group_id = msg.getGroup_id();
            Intent intent = new Intent(mContext, NotificationBroadcastReceiver.class);
            // String.valueOf turns a null id into the literal text "null", so the receiver never
            // gets a null extra for these keys.
            intent.putExtra("push_id", String.valueOf(push_id));
            intent.putExtra("group_id", String.valueOf(group_id));
            intent.putExtra("msg_type", String.valueOf(msg.getMsg_type()));
            intent.putExtra("push_type", "1");
            intent.putExtra("push_notification_channel", String.valueOf(msg.getPush_channel()));
            intent.putExtra("push_notification_type", String.valueOf(msg.getCssType()));
            intent.putExtra("PUSH_NOTIFICATION_WAKESYMBOL", String.valueOf(msg.getWakeSymbol()));
            intent.putExtra("NOTIFICATION_CUSTOM_PROPERTY", msg.getCustom_property());
            intent.putExtra("NOTIFICATION_CUSTOM_PROPERTY_MAP", msg.getCustomPropertyMap());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction("com.synerel.base.push.NotificationBroadcastReceiver.CLICKED");
            // A random request code gives each notification its own PendingIntent. A fixed code
            // with the same action would make later pushes share or overwrite an earlier click
            // intent.
            builder.setContentIntent(PendingIntent.getBroadcast(mContext, random.nextInt(),
                    intent, PendingIntent.FLAG_ONE_SHOT));
            builder.setAutoCancel(true);
        }
    }


    /**
     * 获取和屏幕宽相适应的bitmap
     *
     * @param bitmap
     * @return
     */
    private Bitmap getFitBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        // The height is scaled to keep the aspect ratio at screen width. For example, a 600x300
        // bitmap on a 1080-wide screen gives 300 * 1080 / 600 = 540.
        int bitmapHeight = bitmap.getHeight() * screenWidth / bitmap.getWidth();
        return BitmapUtils.zoomImage(bitmap, screenWidth, bitmapHeight);
    }

    /**
     * Returns 0 when the class or field cannot be found or read.
     */
    private int getReflectId(String filedName) {
        int reflectId = 0;
        try {
            Class<?> cls = Class.forName("com.android.internal.R$id");
            Field field;

            field = cls.getField(filedName);
            field.setAccessible(true);
            reflectId = field.getInt(null);
        } catch (ClassNotFoundException e) {
            MyLog.error(getClass(), e);
        } catch (IllegalAccessException e) {
            MyLog.error(getClass(), e);
        } catch (NoSuchFieldException e) {
            MyLog.error(getClass(), e);
        }
        return reflectId;
    }


    private CharSequence unicodeToString(String unicodeStr) {
        try {
            Pattern p = Pattern.compile("(\\[[Uu](\\p{XDigit}{3,5})\\])");
            // Bracketed tokens such as "[U1F600]" or "[u263A]" (3 to 5 hex digits) are replaced in
            // place. On API 14 and above each token goes through trans, and every token found in
            // its result becomes one code point, so "[u263A]" yields U+263A. If the result holds
            // no token, the original is removed. Below API 14 tokens are dropped. On an exception,
            // the partly substituted string is returned.
            Matcher m = p.matcher(unicodeStr);
            StringBuffer sbTmp = new StringBuffer();
            while (m.find()) {
                if (Integer.parseInt(Build.VERSION.SDK) >= 14) {
                    String uniStr = mSb2Unified.trans(m.group(1));

                    Matcher m2 = p.matcher(uniStr);
                    sbTmp.delete(0, sbTmp.length());
                    while (m2.find()) {
                        sbTmp.append(String.valueOf(Character.toChars(Integer.parseInt(m2.group(2), 16))));
                    }
                    // String.replace swaps every occurrence of this token at once, so a repeated
                    // token is converted on its first match only.
                    unicodeStr = unicodeStr.replace(m.group(1), sbTmp.toString());
                } else {
                    unicodeStr = unicodeStr.replace(m.group(1), "");
                }
            }
        } catch (Exception e1) {
            MyLog.error(getClass(), e1);
        }
        return unicodeStr;
    }

    private RemoteViews getCustomRemoteViews(HttpPushMessage msg, boolean hasColor) {
        RemoteViews views;
        // API 12 and below use the older text layout. Both layouts must provide notification_root,
        // notification_image, notification_title and notification_content.
        if (Build.VERSION.SDK_INT <= 12) {
            views = new RemoteViews(mContext.getPackageName(), R.layout.new_notification_text_2_3);
        } else {
            views = new RemoteViews(mContext.getPackageName(), R.layout.new_notification_text);
        }
        views.setImageViewResource(R.id.notification_image, R.drawable.icon);
        if (hasColor) {
            views.setTextViewText(R.id.notification_title, getSpannableString(unicodeToString(msg.getTitle()), msg.getIntTitle_color()));
            views.setTextViewText(R.id.notification_content, getSpannableString(unicodeToString(msg.getContent()), msg.getIntContent_color()));
            // The background is only applied in the coloured variant. The plain variant keeps the
            // layout's own background.
            if (!TextUtils.isEmpty(msg.getBg_color())) {
                try {
                    views.setInt(R.id.notification_root, "setBackgroundColor", Color.parseColor(msg.getBg_color()));
                } catch (IllegalArgumentException e) {
                    MyLog.error(getClass(), e);
                }
            }
        } else {
            views.setTextViewText(R.id.notification_title, unicodeToString(msg.getTitle()));
            views.setTextViewText(R.id.notification_content, unicodeToString(msg.getContent()));
        }
        return views;
    }

    /**
     * 设置小图标
     *
     * @param builder
     */
    private void setSmallIconNotificationCompat(NotificationCompat.Builder builder) {
        if (builder == null) {
            return;
        }
        // From Lollipop the small icon is drawn as a silhouette, so a separate small icon is used
        // and tinted by setColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.drawable.icon_small);
            builder.setColor(Color.parseColor("#E4007F"));
        } else {
            builder.setSmallIcon(R.drawable.icon);
        }
    }

    /**
     * 设置铃声
     *
     * @param builder
     * @param msg
     */
    private void setCustomSound(NotificationCompat.Builder builder, HttpPushMessage msg) {
        if (builder == null || msg == null) {
            return;
        }
        // Only "1.mp3" and "2.mp3" map to bundled sounds. Empty, null or any other name falls back
        // to the system default sound.
        if (msg.getSound() == null || msg.getSound().equals("")) {//如果前台接口未设置铃声，默认使用系统铃声
            builder.setDefaults(Notification.DEFAULT_SOUND);
        } else {
            String sound = msg.getSound();
            //如果资源中存在自定义的铃声文件
            if (sound.equals("1.mp3")) {
                builder.setSound(Uri.parse("android.resource://"
                        + mContext.getPackageName() + "/" + R.raw.push_sound_1));
            } else if (sound.equals("2.mp3")) {
                builder.setSound(Uri.parse("android.resource://"
                        + mContext.getPackageName() + "/" + R.raw.push_sound_2));
            } else {//如果前台接口设置的铃声文件资源在app中不存在，默认使用系统铃声
                builder.setDefaults(Notification.DEFAULT_SOUND);
            }
        }
    }

    /**
     * 改变布局样式
     *
     * @param views
     * @param msg
     */
    private void changeRemoteViewStyle(RemoteViews views, HttpPushMessage msg, boolean hasColor) {
        // The layout is inflated only to read its root view id, which is then used to set the
        // background on the RemoteViews.
        View layoutView = LayoutInflater.from(mContext).inflate(views.getLayoutId(), null);
        if (hasColor) {
            if (!TextUtils.isEmpty(msg.getBg_color())) {
                int bgInt = Color.parseColor(msg.getBg_color());
                views.setInt(layoutView.getId(), "setBackgroundColor", bgInt);
            }
            // textview title color override
            if (msg.getIntTitle_color() != 0) {
                views.setTextColor(android.R.id.title, msg.getIntTitle_color());
            }
            if (msg.getIntContent_color() != 0) {
                views.setTextColor(android.R.id.text2, msg.getIntContent_color());
            }
        }
        // The text2 line is allowed to wrap to two lines, regardless of hasColor.
        views.setBoolean(android.R.id.text2, "setSingleLine", false);
        views.setInt(android.R.id.text2, "setMaxLines", 2);
    }
}
