/*
 * Turns layout properties into image-view behaviour: click handling, clipping effects and the
 * image source. Per-view state lives in each view's BehaviorState. applyEffects clears that state,
 * then parses effect entries into flags, the clip path and an outline clip. bindXmlData runs in
 * this order: click handler, effects, applyTo, image source. The order matters because the
 * image-source code reads applyTo to choose between background and foreground. applyImageSource
 * picks local resources, network loading or a decoded string based on the source prefix.
 */
package com.mbridge.msdk.config.dynamic.utils.image;

import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.mbridge.msdk.config.dynamic.baseview.ComponentImageView;
import com.mbridge.msdk.config.dynamic.utils.ClickEventDispatcher;
import com.mbridge.msdk.config.dynamic.utils.EffectParser;
import com.mbridge.msdk.foundation.tools.DrawableUtil;
import com.mbridge.msdk.foundation.tools.LogUtil;
import com.mbridge.msdk.foundation.tools.ResourceUtil;

import java.util.Map;

/**
 * ImageView 的行为工具：解析圆形、圆角、模糊等效果，并绑定图片数据与点击事件。
 */
public final class ImageViewBehaviorUtil {
    /**
     * Mutable effect state kept per view. The defaults (blur 25, corner 15) match the values
     * resetState restores. An applyTo of "1" routes local and decoded images to the background.
     */
    public static final class BehaviorState {
        public String applyTo ="";
        public boolean circle;
        public boolean blur;
        public boolean corner;
        public boolean cornerAll;
        public float[] cornerRadii;
        public float blurRadius = 25f;
        public float cornerRadius = 15f;
        /**
         * The path and rectangle are final and reused: updateClipPath resets and refills them
         * instead of allocating new ones.
         */
        public final Path clipPath = new Path();
        public final RectF clipRect = new RectF();

    }

    /**
     * 解析效果属性（圆形、圆角、模糊）并写入行为状态。
     * @param imageView  目标视图
     * @param effects    效果属性
     */
    private static void parseEffects(ComponentImageView imageView, Map<String, String> effects) {
        // Each entry updates the flags, rebuilds the path and may reapply the outline, so the clip
        // reflects all entries seen so far. For example, "cornerAll"="8" sets corner, cornerAll
        // and a radius of 8. "circle" matches in any case, but the "corner" prefix is
        // case-sensitive.
        try {
            if (effects == null || effects.isEmpty()) {
                return;
            }
            BehaviorState behaviorState=imageView.behaviorState;
            for (Map.Entry<String, String> entry : effects.entrySet()) {
                if (entry == null) {
                    continue;
                }
                String key = entry.getKey();
                String valueStr = entry.getValue();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                float value;
                if (key.equalsIgnoreCase("circle")) {
                    behaviorState.circle=true;
                }
                if (key.startsWith("corner")) {
                    behaviorState.corner=true;
                    if (key.equalsIgnoreCase("corner") || key.equalsIgnoreCase("cornerAll")) {
                        behaviorState.cornerAll=true;
                    }
                    try {
                        // An empty value falls back to a radius of 15, and so does a value that
                        // fails to parse.
                        value = !TextUtils.isEmpty(valueStr) ? Float.parseFloat(valueStr) : 15f;
                    } catch (Throwable e) {
                        LogUtil.error("ImageViewBehaviorUtil", e.getMessage());
                        value = 15f;
                    }
                    // The per-corner radii array comes from ImageEffectHelper using the key and
                    // value. The round-rect branch of updateClipPath needs it.
                    behaviorState.cornerRadii=ImageEffectHelper.getCornerRadii(key,value);
                    behaviorState.cornerRadius=value;
                }
                // When the view has no size yet, updateClipPath returns early, so the path stays
                // empty until refreshOutline is called with real dimensions.
                updateClipPath(imageView, imageView.getWidth(), imageView.getHeight());
                if (behaviorState.cornerAll || behaviorState.circle) {
                    applyOutlineClip(imageView);
                }

                if (key.equalsIgnoreCase("blur")) {
                    behaviorState.blur=true;
                    // The radius is reset to 25 before parsing, so an unparseable value still
                    // leaves the default.
                    behaviorState.blurRadius=25f;
                    try {
                        if (!TextUtils.isEmpty(valueStr)) {
                            behaviorState.blurRadius=Float.parseFloat(valueStr);
                        }
                    } catch (Throwable e) {
                        LogUtil.error("ImageViewBehaviorUtil", e.getMessage());
                    }

                }
            }

        } catch (Throwable e) {
            LogUtil.error("ImageViewBehaviorUtil", e.getMessage());
        }

    }
    /**
     * String.valueOf turns a missing key into the text "null". So clickable must be exactly
     * "true", a missing data value is rejected by applyImageSource, and a missing applyTo becomes
     * "null", which never equals "1".
     */
    public static void bindXmlData(ComponentImageView imageView, Map<String, Object> props) {
        if (props == null) {
            return;
        }
        try {
            String clickable = String.valueOf(props.get("clickable"));
            if (!TextUtils.isEmpty(clickable) && clickable.equals("true")) {
                bindClickHandler(imageView);
            }
            // 解析视觉效果属性
            applyEffects(imageView, props);
            // 应用图片数据
            String data = String.valueOf(props.get("data"));
            // applyTo must be set before applyImageSource, which reads it. resetState does not
            // clear it.
            imageView.behaviorState.applyTo=String.valueOf(props.get("applyTo"));
            if (!TextUtils.isEmpty(data)) {
                applyImageSource(imageView, data);
            }
        } catch (Exception e) {
            LogUtil.error("ImageViewBehaviorUtil", "bindXmlData异常: " + e.getMessage());
        }
    }

    /**
     * 绑定点击事件，并转发给 XMLView 的交互回调。
     */
    public static void bindClickHandler(ComponentImageView componentImageView) {
        // Records the touched view on xmlView when one exists, then dispatches using the view's
        // tag. The dispatch happens even when xmlView is null.
        componentImageView.setOnClickListener(v -> {
            if (componentImageView.xmlView != null){
                componentImageView.xmlView.updateTouchView(v);
            }
            ClickEventDispatcher.dispatch(componentImageView.xmlView, v.getTag(),null);
        });
    }

    /**
     * Bitmaps go through the blur helper only when a blur effect was parsed; otherwise they are
     * set directly.
     */
    public static void applyBitmap(ComponentImageView imageView, Bitmap bitmap) {
        if (imageView.behaviorState.blur) {
            ImageEffectHelper.applyBlur(imageView,imageView.behaviorState.blurRadius,bitmap);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Circle and cornerAll clipping use the outline provider, which reads the view size when the
     * outline is queried, so invalidating is enough. Per-corner rounding needs the path rebuilt
     * for the new size.
     */
    public static void refreshOutline(ComponentImageView imageView, int w, int h) {
        if (imageView.behaviorState.circle ||imageView.behaviorState.cornerAll) {
            imageView.invalidateOutline();
        } else {
            updateClipPath(imageView, w, h);
        }
    }

    /**
     * Only String values are applied; any other type is ignored.
     */
    public static void updateBindData(ComponentImageView imageView, Object o) {
        try {

            if (o instanceof String) {
                applyImageSource(imageView, String.valueOf(o));
            }

        } catch (Exception e) {
            LogUtil.error("ImageViewBehaviorUtil", "updateBindData异常: " + e.getMessage());
        }

    }

    /**
     * Returns the shared path field itself, so callers see later rebuilds.
     */
    public static Path getClipPath(ComponentImageView imageView) {
        return imageView.behaviorState.clipPath;
    }

    /**
     * Looks the name up in drawable resources first, then in mipmap. A result of zero or less
     * means the resource was not found in either place.
     */
    private static void applyLocalDrawable(ComponentImageView imageView, String name) {
        String val = name == null ? "" : name.trim();
        if (TextUtils.isEmpty(val)) {
            LogUtil.error("ImageViewBehaviorUtil", "local resource name is empty: drawable://");
            return;
        }

        int resId = ResourceUtil.getIdentifier(imageView.getContext(), val, "drawable");

        if (resId <= 0) {
            resId = ResourceUtil.getIdentifier(imageView.getContext(), val, "mipmap");
        }

        if (resId <= 0) {
            LogUtil.error("ImageViewBehaviorUtil", "local resource not found: drawable://" + val);
            return;
        }
        if(imageView.behaviorState.applyTo.equalsIgnoreCase("1")) {
            imageView.setBackgroundResource(resId);
        }else{
            imageView.setImageResource(resId);
        }
    }
    /**
     * Restores the flags and radii to their defaults and drops clipping. It leaves applyTo and the
     * outline provider as they are. The render effect is cleared only on API 31 and above, where
     * setRenderEffect exists.
     */
    public static void resetState(ComponentImageView imageView) {
        BehaviorState behaviorState=imageView.behaviorState;
        behaviorState.circle=false;
        behaviorState.blur=false;
        behaviorState.corner=false;
        behaviorState.cornerAll=false;
        behaviorState.cornerRadii= null;
        behaviorState.blurRadius=25f;
        behaviorState.cornerRadius=15f;
        behaviorState.clipPath.reset();
        behaviorState.clipRect.setEmpty();
        imageView.setClipToOutline(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            imageView.setRenderEffect(null);
        }
    }

    /**
     * Example: for a circle with w=200 and h=100, the radius is 50 and the circle is centred at
     * (100, 50). Otherwise the round rect covers the whole view using cornerRadii. cornerRadii is
     * set whenever corner was parsed.
     */
    private static void updateClipPath(ComponentImageView imageView, int w, int h) {
        if (w <= 0 || h <= 0) {
            return;
        }
        BehaviorState behaviorState=imageView.behaviorState;
        if (!(behaviorState.circle || behaviorState.corner || behaviorState.cornerAll)) {
            return;
        }

        behaviorState.clipPath.reset();
        if (behaviorState.circle) {
            float radius = Math.min(w, h) / 2f;
            behaviorState.clipPath.addCircle(w / 2f, h / 2f, radius, Path.Direction.CW);
        } else {
            behaviorState.clipRect.set(0f, 0f, w, h);
            behaviorState.clipPath.addRoundRect(behaviorState.clipRect, behaviorState.cornerRadii, Path.Direction.CW);
        }
    }

    /**
     * The provider reads the live behaviorState on each query, so later flag changes take effect
     * after invalidateOutline.
     */
    private static void applyOutlineClip(ComponentImageView imageView) {
        imageView.setClipToOutline(true);
        imageView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int w = view.getWidth();
                int h = view.getHeight();
                if (w <= 0 || h <= 0) {
                    return;
                }
                if (imageView.behaviorState.circle) {
                    // Example: w=200, h=100 gives size 100, left 50, top 0, so the oval is (50, 0,
                    // 150, 100), a centred circle.
                    int size = Math.min(w, h);
                    int left = (w - size) / 2;
                    int top = (h - size) / 2;
                    outline.setOval(left, top, left + size, top + size);
                } else if (imageView.behaviorState.cornerAll) {
                    // The whole-view outline uses the single cornerRadius; per-corner radii apply
                    // only through the clip path.
                    if (imageView.behaviorState.corner) {
                        outline.setRoundRect(0, 0, w, h, imageView.behaviorState.cornerRadius);
                    }
                }
            }
        });
        imageView.invalidateOutline();
        imageView.invalidate();
    }

    private static void applyImageSource(ComponentImageView imageView, String src) {
        try {
            if (TextUtils.isEmpty(src) || src.equalsIgnoreCase("null")) {
                return;
            }

            if (src.startsWith("drawable://")) {
                applyLocalDrawable(imageView, src.substring("drawable://".length()));
                return;
            }

            if (src.startsWith("http")) {
                ImageEffectHelper.loadImage(src, imageView);
                return;
            }

            BitmapDrawable bitmapDrawable = DrawableUtil.toBitmapDrawable(src);
            if (bitmapDrawable != null) {
                if (imageView.behaviorState.applyTo.equalsIgnoreCase("1")) {
                    imageView.setBackground(bitmapDrawable);
                } else {
                    imageView.setImageDrawable(bitmapDrawable);

                }
            }

        } catch (Throwable e) {
            LogUtil.error("ImageViewBehaviorUtil", e.getMessage());
        }
    }
    /**
     * Resets state first, even when props is empty, so effects left from a previous binding never
     * carry over. EffectParser extracts the effect map that parseEffects consumes.
     */
    public static void applyEffects(ComponentImageView imageView, Map<String, ?> props) {
        try {
            resetState(imageView);
            if (props == null || props.isEmpty()) {
                return;
            }

            Map<String, String> effects = EffectParser.parse(props);
            parseEffects(imageView, effects);
        } catch (Exception e) {
            LogUtil.error("ImageViewBehaviorUtil", "applyEffects异常: " + e.getMessage());
        }
    }
}
