package com.talnora.kakao.social.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * 屏幕相关操作帮助类 (支持横竖屏及分屏，用于弹窗UI大小的适配)
 */
@SuppressLint("NewApi")
public class EfunUiScreenUtil {


    //屏幕宽度的像素
    private int pxWidth;
    //屏幕高度的像素
    private int pxHeight;
    //屏幕水平方向的dpi
    private float mxdpi;
    //屏幕垂直方向的dpi
    private float mydpi;
    //Activity 实例
    private Activity act;

    /**
     * 初始化相关对象
     *
     * @param activity
     */
    public EfunUiScreenUtil(Activity activity) {
        // isInMultiWindowMode exists only from API 24. The SDK check must stay on the left so that
        // && skips the call on older devices.
        act = activity;
        //android 7.0之后开始支持分屏功能
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && activity.isInMultiWindowMode()) {
            //获取配置对象
            Configuration config = activity.getResources().getConfiguration();
            //当前窗口可用宽度，以dp单位
            int width = config.screenWidthDp;

            //当前窗口可用高度，以dp单位
            int heigth = config.screenHeightDp;

            //获取dpi值，用于将窗口dp尺寸换算为像素
            int dpi = config.densityDpi;

            //初始化分辨率对象
            mxdpi = dpi;
            //初始化分辨率对象
            mydpi = dpi;
            //当前窗口的宽高比
            double windowproportion = (width + 0.0) / heigth;
            //获取当前屏幕的宽高比
            double screenproportion = screenProportion(activity);

            //设置宽度像素值
            pxWidth = (int) (width * (dpi / 160.0));
            //设置高度像素值
            pxHeight = (int) (heigth * (dpi / 160.0));

            //分屏窗口的宽度超过了高度的2倍时，宽度按高度的75%处理
            if (pxWidth > pxHeight * 2) {
                // The window is more than twice as wide as it is tall, so width is capped to 75%
                // of height. A height of 800 px gives a width of 600 px.
                pxHeight = (int) (heigth * (dpi / 160.0)); //该数值为100%
                pxWidth = (int) (pxHeight * 0.75);//该数值为75%
            } else if ((0.85 * screenproportion < windowproportion) && (windowproportion < 1.15 * screenproportion)) {
                //窗口宽高比接近全屏比例时保持换算出来的像素分辨率
                pxWidth = (int) (width * (dpi / 160.0));
                pxHeight = (int) (heigth * (dpi / 160.0));
            } else {
                //竖屏时pxHeight应该比pxWidth大
                pxHeight = (int) (heigth * (dpi / 160.0)); //该数值为100%
                // Any other split window is treated as portrait at 9:16. A height of 1600 px gives
                // a width of 900 px.
                pxWidth = (int) (pxHeight * 0.5625);//该数值为56.25%
            }
        } else {
            // This path is used outside split mode. It starts from the application's display
            // metrics. On API 18+ it replaces width and height with getRealSize, the full display
            // size with system bars not subtracted.
            //获取返回的DisplayMetrics对象
            DisplayMetrics dm = activity.getApplicationContext().getResources().getDisplayMetrics();
            //获得屏幕宽度的像素
            pxWidth = dm.widthPixels;
            //获得屏幕高度的像素
            pxHeight = dm.heightPixels;
            //设置分辨率对象
            mxdpi = dm.xdpi;
            //设置分辨率对象
            mydpi = dm.ydpi;

            //api大于17使用新接口获取屏幕实际宽高
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Display display = activity.getWindowManager().getDefaultDisplay();
                Point outPoint = new Point();
                //获取真实屏幕分辨率
                display.getRealSize(outPoint);
                //赋予真实值
                pxWidth = outPoint.x;
                //赋予真实值
                pxHeight = outPoint.y;
            }
        }
    }

    /**
     * 计算当前屏幕的宽高比例
     *
     * @return 根据传递的activity对象，计算当前显示设备的宽高比例
     */
    public double screenProportion(Activity act) {
        //获取返回的DisplayMetrics对象
        DisplayMetrics dm = act.getApplicationContext().getResources().getDisplayMetrics();
        // Uses the same fallback as the constructor, so the screen ratio matches the non-split
        // pixel size. A zero height yields Infinity or NaN rather than an exception.
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        //api大于17使用新方法
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = act.getWindowManager().getDefaultDisplay();
            Point outPoint = new Point();
            //获取真实屏幕分辨率
            display.getRealSize(outPoint);
            //赋予真实值
            w = outPoint.x;
            //赋予真实值
            h = outPoint.y;
        }
        //返回计算结果(浮点值)
        return (w + 0.0) / h;
    }


    /**
     * 获取屏幕宽度的像素
     *
     * @return 返回屏幕宽度像素
     */
    public int getPxWidth() {
        return pxWidth;
    }

    /**
     * 获取屏幕长度的像素
     *
     * @return 返回屏幕长度像素
     */
    public int getPxHeight() {
        return pxHeight;
    }

    /**
     * 根据当前屏幕的状态设置合适的预留值
     *
     * @return 返回根据屏幕旋转、分屏等参数计算分配出来的合理边界
     */
    public int getMarginSize() {
        //获取屏幕宽度像素值
        int mwidth = getPxWidth();
        //获取屏幕高度像素值
        int mheigth = getPxHeight();
        //定义响应的预留边界
        int margin = 0;
        //如果是7.0之后的手机，可能要考虑分屏等问题
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && act.isInMultiWindowMode()) {
            // Portrait gets 1/20 of the width and landscape 1/50, truncated by integer division. A
            // 1080 px portrait width gives 54 px, and a 1920 px landscape width gives 38 px.
            if (mheigth > mwidth) {
                //竖屏时边界为宽度的1/20
                margin = mwidth / 20;
            } else {
                //横屏时边界为宽度的1/50
                margin = mwidth / 50;
            }
        } else {
            //系统统一判断是否为竖屏
            if (isPortrait()) {
                margin = mwidth / 20;
            } else {
                margin = mwidth / 50;
            }
        }
        return margin;
    }

    /**
     * 判断依据设备是否为竖屏模式
     *
     * @return 是竖屏模式返回true，否则返回false
     */
    public boolean isPortrait() {
        // A square size counts as portrait.
        return (pxHeight > pxWidth) || (pxHeight >= pxWidth);
    }

    /**
     * 获取屏幕英寸宽度
     *
     * @return 获取当前窗口英寸宽度
     */
    public float getInchWidth() {
        // In split mode mxdpi holds densityDpi rather than the physical xdpi, so the inches are an
        // estimate from density. A zero dpi yields Infinity.
        return pxWidth / mxdpi;
    }

    /**
     * 获取屏幕英寸高度
     *
     * @return 获取当前窗口英寸高度
     */
    public float getInchHeight() {
        return pxHeight / mydpi;
    }

}
