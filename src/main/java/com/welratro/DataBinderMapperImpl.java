/*
 * Turns layout resource ids and root-view tags into generated binding objects for eighteen
 * layouts, and answers the reverse lookups a data binding mapper must provide. getDataBinder first
 * translates a layout resource id through INTERNAL_LAYOUT_ID_LOOKUP into a local number from 1 to
 * 18, then checks the view's tag against the one string that layout accepts before constructing
 * its binding. getLayoutId goes the other way, from a tag string to a resource id, and
 * convertBrIdToString turns BR variable ids back into names. The layout table is filled when the
 * class loads, while the two nested holder tables fill on first use.
 */
package com.welratro;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welratro.databinding.ActivityCalenderBindingImpl;
import com.welratro.databinding.ActivityIntroBindingImpl;
import com.welratro.databinding.ActivityMainBindingImpl;
import com.welratro.databinding.ActivitySplashBindingImpl;
import com.welratro.databinding.RowHeaderBindingImpl;
import com.welratro.databinding.RowHistoryBindingImpl;
import com.welratro.databinding.RowHistoryDetailBindingImpl;
import com.welratro.databinding.RowImageviewBindingImpl;
import com.welratro.databinding.RowMeBindingImpl;
import com.welratro.databinding.RowMp3BindingImpl;
import com.welratro.databinding.RowMp3DetailBindingImpl;
import com.welratro.databinding.RowNoErrorBindingImpl;
import com.welratro.databinding.RowNoInternetBindingImpl;
import com.welratro.databinding.RowNoRecordBindingImpl;
import com.welratro.databinding.RowTextdetailBindingImpl;
import com.welratro.databinding.RowToolbarBindingImpl;
import com.welratro.databinding.RowVideoBindingImpl;
import com.welratro.databinding.RowVideoDetailBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps layout resource id to one of the LAYOUT_ constants below; SparseIntArray.get returns 0
     * for a missing key, which is why the local numbering starts at 1 and 0 means unknown layout.
     * The 18 is only the initial capacity.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);
    /**
     * These local numbers are the switch cases in getDataBinder and must stay equal to the values
     * stored in the static block; a mismatch sends a layout to the wrong case and its tag check
     * then throws.
     */
    private static final int LAYOUT_ACTIVITYCALENDER = 1;
    private static final int LAYOUT_ACTIVITYINTRO = 2;
    private static final int LAYOUT_ACTIVITYMAIN = 3;
    private static final int LAYOUT_ACTIVITYSPLASH = 4;
    private static final int LAYOUT_ROWHEADER = 5;
    private static final int LAYOUT_ROWHISTORY = 6;
    private static final int LAYOUT_ROWHISTORYDETAIL = 7;
    private static final int LAYOUT_ROWIMAGEVIEW = 8;
    private static final int LAYOUT_ROWME = 9;
    private static final int LAYOUT_ROWMP3 = 10;
    private static final int LAYOUT_ROWMP3DETAIL = 11;
    private static final int LAYOUT_ROWNOERROR = 12;
    private static final int LAYOUT_ROWNOINTERNET = 13;
    private static final int LAYOUT_ROWNORECORD = 14;
    private static final int LAYOUT_ROWTEXTDETAIL = 15;
    private static final int LAYOUT_ROWTOOLBAR = 16;
    private static final int LAYOUT_ROWVIDEO = 17;
    private static final int LAYOUT_ROWVIDEODETAIL = 18;

    /**
     * Holder class: Java initializes it, and so fills sKeys, only when convertBrIdToString first
     * reads the field, not when the outer class loads.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(3);

        static {
            // Keys must equal the BR constants, for example BR.modelHistory is 2 and maps to
            // "modelHistory" here.
            sKeys.put(0, "_all");
            sKeys.put(1, "model");
            sKeys.put(2, "modelHistory");
        }
    }

    /**
     * Holder for tag-to-layout lookups, initialized on the first getLayoutId call that gets past
     * the null check. The keys are the same literal tag strings that getDataBinder compares, so
     * renaming a tag means changing both places.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(18);

        static {
            sKeys.put("layout/activity_calender_0", R.layout.activity_calender);
            sKeys.put("layout/activity_intro_0", R.layout.activity_intro);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
            sKeys.put("layout/row_header_0", R.layout.row_header);
            sKeys.put("layout/row_history_0", R.layout.row_history);
            sKeys.put("layout/row_history_detail_0", R.layout.row_history_detail);
            sKeys.put("layout/row_imageview_0", R.layout.row_imageview);
            sKeys.put("layout/row_me_0", R.layout.row_me);
            sKeys.put("layout/row_mp3_0", R.layout.row_mp3);
            sKeys.put("layout/row_mp3_detail_0", R.layout.row_mp3_detail);
            sKeys.put("layout/row_no_error_0", R.layout.row_no_error);
            sKeys.put("layout/row_no_internet_0", R.layout.row_no_internet);
            sKeys.put("layout/row_no_record_0", R.layout.row_no_record);
            sKeys.put("layout/row_textdetail_0", R.layout.row_textdetail);
            sKeys.put("layout/row_toolbar_0", R.layout.row_toolbar);
            sKeys.put("layout/row_video_0", R.layout.row_video);
            sKeys.put("layout/row_video_detail_0", R.layout.row_video_detail);
        }
    }

    static {
        // Runs once at class load, before any getDataBinder call can read the table; a layout left
        // out here makes getDataBinder return null for it even though its switch case exists.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_calender, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intro, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_header, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_history, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_history_detail, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_imageview, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_me, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_mp3, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_mp3_detail, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_no_error, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_no_internet, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_no_record, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_textdetail, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_toolbar, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_video, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_video_detail, 18);
    }

    /**
     * Two-step check: the layout id chooses the case, then the tag must match exactly. Example:
     * R.layout.row_me looks up 9, and a view tagged "layout/row_me_0" yields a RowMeBindingImpl;
     * the same layout with any other tag throws IllegalArgumentException naming row_me and the
     * received tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // An unknown resource id reads back as 0, so this method returns null rather than throwing
        // for layouts it does not handle.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // A known layout with no tag is treated as an error and throws instead of returning null,
        // so the missing-tag case is reported before the switch runs.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case compares with the literal on the left, so a tag that is not a String, or a
        // String with different text, makes equals return false and leads to the case's throw.
        switch (localizedLayoutId) {
            case LAYOUT_ACTIVITYCALENDER /*1*/:
                if ("layout/activity_calender_0".equals(tag)) {
                    return new ActivityCalenderBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_calender is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYINTRO /*2*/:
                if ("layout/activity_intro_0".equals(tag)) {
                    return new ActivityIntroBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_intro is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYMAIN /*3*/:
                if ("layout/activity_main_0".equals(tag)) {
                    return new ActivityMainBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYSPLASH /*4*/:
                if ("layout/activity_splash_0".equals(tag)) {
                    return new ActivitySplashBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
            case LAYOUT_ROWHEADER /*5*/:
                if ("layout/row_header_0".equals(tag)) {
                    return new RowHeaderBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_header is invalid. Received: " + tag);
            case LAYOUT_ROWHISTORY /*6*/:
                if ("layout/row_history_0".equals(tag)) {
                    return new RowHistoryBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_history is invalid. Received: " + tag);
            case LAYOUT_ROWHISTORYDETAIL /*7*/:
                if ("layout/row_history_detail_0".equals(tag)) {
                    return new RowHistoryDetailBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_history_detail is invalid. Received: " + tag);
            case LAYOUT_ROWIMAGEVIEW /*8*/:
                if ("layout/row_imageview_0".equals(tag)) {
                    return new RowImageviewBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_imageview is invalid. Received: " + tag);
            case LAYOUT_ROWME /*9*/:
                if ("layout/row_me_0".equals(tag)) {
                    return new RowMeBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_me is invalid. Received: " + tag);
            case LAYOUT_ROWMP3 /*10*/:
                if ("layout/row_mp3_0".equals(tag)) {
                    return new RowMp3BindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_mp3 is invalid. Received: " + tag);
            case LAYOUT_ROWMP3DETAIL /*11*/:
                if ("layout/row_mp3_detail_0".equals(tag)) {
                    return new RowMp3DetailBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_mp3_detail is invalid. Received: " + tag);
            case LAYOUT_ROWNOERROR /*12*/:
                if ("layout/row_no_error_0".equals(tag)) {
                    return new RowNoErrorBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_no_error is invalid. Received: " + tag);
            case LAYOUT_ROWNOINTERNET /*13*/:
                if ("layout/row_no_internet_0".equals(tag)) {
                    return new RowNoInternetBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_no_internet is invalid. Received: " + tag);
            case LAYOUT_ROWNORECORD /*14*/:
                if ("layout/row_no_record_0".equals(tag)) {
                    return new RowNoRecordBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_no_record is invalid. Received: " + tag);
            case LAYOUT_ROWTEXTDETAIL /*15*/:
                if ("layout/row_textdetail_0".equals(tag)) {
                    return new RowTextdetailBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_textdetail is invalid. Received: " + tag);
            case LAYOUT_ROWTOOLBAR /*16*/:
                if ("layout/row_toolbar_0".equals(tag)) {
                    return new RowToolbarBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_toolbar is invalid. Received: " + tag);
            case LAYOUT_ROWVIDEO /*17*/:
                if ("layout/row_video_0".equals(tag)) {
                    return new RowVideoBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_video is invalid. Received: " + tag);
            case LAYOUT_ROWVIDEODETAIL /*18*/:
                if ("layout/row_video_detail_0".equals(tag)) {
                    return new RowVideoDetailBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_video_detail is invalid. Received: " + tag);
            // Only reached if the lookup table holds a value with no matching case; the table
            // shown stores only 1 to 18, and 0 is rejected above.
            default:
                return null;
        }
    }

    /**
     * Array overload: returns null for a null or empty array, an unknown layout, or a first view
     * that carries a tag, and throws only when a known layout's first view has no tag. Only
     * views[0] is inspected; no path here constructs a binding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Reverse of the holder table: a null tag returns 0 before the holder is touched, and an
     * unknown tag also returns 0. Example: "layout/row_video_0" returns R.layout.row_video.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxing only happens after the null check, so a missing key cannot throw
        // NullPointerException here.
        return tmpVal != null ? tmpVal.intValue() : 0;
    }

    /**
     * Returns the name for BR ids 0, 1 or 2, for example 1 gives "model"; SparseArray.get returns
     * null for any other id.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Builds a new one-element list holding a fresh base-adapters mapper on every call, so callers
     * get no shared list or mapper instance from this method.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
