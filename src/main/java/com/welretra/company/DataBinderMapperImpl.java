/*
 * Binds inflated layouts to their binding classes by translating an R.layout resource id into one
 * of 23 local constants, then checking the root view's tag and constructing the matching binding
 * implementation. Two static tables drive this: INTERNAL_LAYOUT_ID_LOOKUP maps resource ids to
 * constants for getDataBinder, and InnerLayoutIdLookup maps tag strings back to resource ids for
 * getLayoutId. InnerBrLookup turns the BR property ids into their names for convertBrIdToString.
 * The constants, both tables, the switch cases and the tag strings describe the same 23 layouts
 * and must be edited together.
 */
package com.welretra.company;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.welretra.company.databinding.ActivityMainBindingImpl;
import com.welretra.company.databinding.ActivityVideoMainBindingImpl;
import com.welretra.company.databinding.ChlidTitleBindingImpl;
import com.welretra.company.databinding.DialogItemBindingImpl;
import com.welretra.company.databinding.DialogSetPremissionBindingImpl;
import com.welretra.company.databinding.FragmentEmployInfoBindingImpl;
import com.welretra.company.databinding.FragmentOnlineStudentBindingImpl;
import com.welretra.company.databinding.FragmentPreachContentBindingImpl;
import com.welretra.company.databinding.FragmentTestBindingImpl;
import com.welretra.company.databinding.ItemChatLeftBindingImpl;
import com.welretra.company.databinding.ItemChatRightBindingImpl;
import com.welretra.company.databinding.ItemEmployinfoBindingImpl;
import com.welretra.company.databinding.ItemOnlineStudentBindingImpl;
import com.welretra.company.databinding.ItemTestBindingImpl;
import com.welretra.company.databinding.ItemZhuTuBindingImpl;
import com.welretra.company.databinding.LoginActivityBindingImpl;
import com.welretra.company.databinding.PopPhotoselectBindingImpl;
import com.welretra.company.databinding.ProgressBindingImpl;
import com.welretra.company.databinding.SalonFragmentBindingImpl;
import com.welretra.company.databinding.TcAudienceActivityBindingImpl;
import com.welretra.company.databinding.TcAudienceVideoActivityBindingImpl;
import com.welretra.company.databinding.TitleBarBindingImpl;
import com.welretra.company.databinding.UpversionDialogLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields; every lookup reads static tables that are written only in static
 * initializers, so one instance behaves like any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants run from 1 to 23 without gaps; 0 is left unused because SparseIntArray.get
   * returns 0 for a missing key, and getDataBinder reads any value not above 0 as an unknown
   * layout.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYVIDEOMAIN = 2;

  private static final int LAYOUT_CHLIDTITLE = 3;

  private static final int LAYOUT_DIALOGITEM = 4;

  private static final int LAYOUT_DIALOGSETPREMISSION = 5;

  private static final int LAYOUT_FRAGMENTEMPLOYINFO = 6;

  private static final int LAYOUT_FRAGMENTONLINESTUDENT = 7;

  private static final int LAYOUT_FRAGMENTPREACHCONTENT = 8;

  private static final int LAYOUT_FRAGMENTTEST = 9;

  private static final int LAYOUT_ITEMCHATLEFT = 10;

  private static final int LAYOUT_ITEMCHATRIGHT = 11;

  private static final int LAYOUT_ITEMEMPLOYINFO = 12;

  private static final int LAYOUT_ITEMONLINESTUDENT = 13;

  private static final int LAYOUT_ITEMTEST = 14;

  private static final int LAYOUT_ITEMZHUTU = 15;

  private static final int LAYOUT_LOGINACTIVITY = 16;

  private static final int LAYOUT_POPPHOTOSELECT = 17;

  private static final int LAYOUT_PROGRESS = 18;

  private static final int LAYOUT_SALONFRAGMENT = 19;

  private static final int LAYOUT_TCAUDIENCEACTIVITY = 20;

  private static final int LAYOUT_TCAUDIENCEVIDEOACTIVITY = 21;

  private static final int LAYOUT_TITLEBAR = 22;

  private static final int LAYOUT_UPVERSIONDIALOGLAYOUT = 23;

  /**
   * Keyed by R.layout resource id with the local constant as value; the initial capacity of 23
   * equals the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Each line pairs one layout resource with its constant; a layout added here also needs a
    // switch case in getDataBinder and a tag entry in InnerLayoutIdLookup, or it resolves to a
    // constant with no case and the method returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welretra.company.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welretra.company.R.layout.activity_video_main, LAYOUT_ACTIVITYVIDEOMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welretra.company.R.layout.chlid_title, LAYOUT_CHLIDTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welretra.company.R.layout.dialog_item, LAYOUT_DIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welretra.company.R.layout.dialog_set_premission, LAYOUT_DIALOGSETPREMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welretra.company.R.layout.fragment_employ_info, LAYOUT_FRAGMENTEMPLOYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welretra.company.R.layout.fragment_online_student, LAYOUT_FRAGMENTONLINESTUDENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welretra.company.R.layout.fragment_preach_content, LAYOUT_FRAGMENTPREACHCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welretra.company.R.layout.fragment_test, LAYOUT_FRAGMENTTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welretra.company.R.layout.item_chat_left, LAYOUT_ITEMCHATLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welretra.company.R.layout.item_chat_right, LAYOUT_ITEMCHATRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welretra.company.R.layout.item_employinfo, LAYOUT_ITEMEMPLOYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welretra.company.R.layout.item_online_student, LAYOUT_ITEMONLINESTUDENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welretra.company.R.layout.item_test, LAYOUT_ITEMTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welretra.company.R.layout.item_zhu_tu, LAYOUT_ITEMZHUTU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welretra.company.R.layout.login_activity, LAYOUT_LOGINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welretra.company.R.layout.pop_photoselect, LAYOUT_POPPHOTOSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welretra.company.R.layout.progress, LAYOUT_PROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welretra.company.R.layout.salon_fragment, LAYOUT_SALONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welretra.company.R.layout.tc_audience_activity, LAYOUT_TCAUDIENCEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welretra.company.R.layout.tc_audience_video_activity, LAYOUT_TCAUDIENCEVIDEOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welretra.company.R.layout.title_bar, LAYOUT_TITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welretra.company.R.layout.upversion_dialog_layout, LAYOUT_UPVERSIONDIALOGLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch, so a known layout whose root carries no tag fails
      // with a RuntimeException rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, so control reaches the final return only
      // when the lookup gave 0.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // Calling equals on the literal keeps the comparison valid for any tag object; a tag of
          // any other value or type falls through to the throw below.
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          // The message names the expected layout and the tag actually found, so a mismatch
          // between layoutId and the view's tag shows both sides.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOMAIN: {
          if("layout/activity_video_main_0".equals(tag)) {
            return new ActivityVideoMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_main is invalid. Received: " + tag);
        }
        case  LAYOUT_CHLIDTITLE: {
          if("layout/chlid_title_0".equals(tag)) {
            return new ChlidTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chlid_title is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGITEM: {
          if("layout/dialog_item_0".equals(tag)) {
            return new DialogItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSETPREMISSION: {
          if("layout/dialog_set_premission_0".equals(tag)) {
            return new DialogSetPremissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_set_premission is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMPLOYINFO: {
          if("layout/fragment_employ_info_0".equals(tag)) {
            return new FragmentEmployInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_employ_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONLINESTUDENT: {
          if("layout/fragment_online_student_0".equals(tag)) {
            return new FragmentOnlineStudentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_online_student is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREACHCONTENT: {
          if("layout/fragment_preach_content_0".equals(tag)) {
            return new FragmentPreachContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preach_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEST: {
          if("layout/fragment_test_0".equals(tag)) {
            return new FragmentTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATLEFT: {
          if("layout/item_chat_left_0".equals(tag)) {
            return new ItemChatLeftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_left is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATRIGHT: {
          if("layout/item_chat_right_0".equals(tag)) {
            return new ItemChatRightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_right is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMPLOYINFO: {
          if("layout/item_employinfo_0".equals(tag)) {
            return new ItemEmployinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_employinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMONLINESTUDENT: {
          if("layout/item_online_student_0".equals(tag)) {
            return new ItemOnlineStudentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_online_student is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEST: {
          if("layout/item_test_0".equals(tag)) {
            return new ItemTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMZHUTU: {
          if("layout/item_zhu_tu_0".equals(tag)) {
            return new ItemZhuTuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_zhu_tu is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINACTIVITY: {
          if("layout/login_activity_0".equals(tag)) {
            return new LoginActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_POPPHOTOSELECT: {
          if("layout/pop_photoselect_0".equals(tag)) {
            return new PopPhotoselectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_photoselect is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRESS: {
          if("layout/progress_0".equals(tag)) {
            return new ProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for progress is invalid. Received: " + tag);
        }
        case  LAYOUT_SALONFRAGMENT: {
          if("layout/salon_fragment_0".equals(tag)) {
            return new SalonFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for salon_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TCAUDIENCEACTIVITY: {
          if("layout/tc_audience_activity_0".equals(tag)) {
            return new TcAudienceActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tc_audience_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TCAUDIENCEVIDEOACTIVITY: {
          if("layout/tc_audience_video_activity_0".equals(tag)) {
            return new TcAudienceVideoActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tc_audience_video_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEBAR: {
          if("layout/title_bar_0".equals(tag)) {
            return new TitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_UPVERSIONDIALOGLAYOUT: {
          if("layout/upversion_dialog_layout_0".equals(tag)) {
            return new UpversionDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for upversion_dialog_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for resource ids that are not among the 23 layouts mapped here.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read; later entries in views are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing the Integer, which would otherwise throw
    // NullPointerException for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder whose static table is built when the class is first used, on the first
   * convertBrIdToString call, not when DataBinderMapperImpl loads. Its keys 0 to 18 and their
   * names mirror the constants in BR one for one, so a property added to BR needs a matching entry
   * here.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 20 is only an initial size hint; the table ends up holding 19 entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(20);

    static {
      // Id 0 is _all, matching BR._all; the remaining puts run in id order from 1 to 18.
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "leftSize");
      sKeys.put(3, "rightSize");
      sKeys.put(4, "center_title");
      sKeys.put(5, "titleBackgroudColor");
      sKeys.put(6, "title");
      sKeys.put(7, "leftType");
      sKeys.put(8, "left_text");
      sKeys.put(9, "centerColor");
      sKeys.put(10, "rigthType");
      sKeys.put(11, "vm");
      sKeys.put(12, "centerSize");
      sKeys.put(13, "rightColor");
      sKeys.put(14, "right_text");
      sKeys.put(15, "model");
      sKeys.put(16, "leftColor");
      sKeys.put(17, "right_image");
      sKeys.put(18, "left_image");
    }
  }

  /**
   * Holder for the tag-to-resource table read by getLayoutId, also built on first use. Its keys
   * are exactly the tag strings compared in getDataBinder's switch, and its 23 values are the same
   * resource ids that key INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // Tag strings follow the pattern layout/<name>_0, where <name> matches the R.layout field on
      // the same line; a key that differs from the switch literal by even one character makes
      // getLayoutId return 0 for that layout.
      sKeys.put("layout/activity_main_0", com.welretra.company.R.layout.activity_main);
      sKeys.put("layout/activity_video_main_0", com.welretra.company.R.layout.activity_video_main);
      sKeys.put("layout/chlid_title_0", com.welretra.company.R.layout.chlid_title);
      sKeys.put("layout/dialog_item_0", com.welretra.company.R.layout.dialog_item);
      sKeys.put("layout/dialog_set_premission_0", com.welretra.company.R.layout.dialog_set_premission);
      sKeys.put("layout/fragment_employ_info_0", com.welretra.company.R.layout.fragment_employ_info);
      sKeys.put("layout/fragment_online_student_0", com.welretra.company.R.layout.fragment_online_student);
      sKeys.put("layout/fragment_preach_content_0", com.welretra.company.R.layout.fragment_preach_content);
      sKeys.put("layout/fragment_test_0", com.welretra.company.R.layout.fragment_test);
      sKeys.put("layout/item_chat_left_0", com.welretra.company.R.layout.item_chat_left);
      sKeys.put("layout/item_chat_right_0", com.welretra.company.R.layout.item_chat_right);
      sKeys.put("layout/item_employinfo_0", com.welretra.company.R.layout.item_employinfo);
      sKeys.put("layout/item_online_student_0", com.welretra.company.R.layout.item_online_student);
      sKeys.put("layout/item_test_0", com.welretra.company.R.layout.item_test);
      sKeys.put("layout/item_zhu_tu_0", com.welretra.company.R.layout.item_zhu_tu);
      sKeys.put("layout/login_activity_0", com.welretra.company.R.layout.login_activity);
      sKeys.put("layout/pop_photoselect_0", com.welretra.company.R.layout.pop_photoselect);
      sKeys.put("layout/progress_0", com.welretra.company.R.layout.progress);
      sKeys.put("layout/salon_fragment_0", com.welretra.company.R.layout.salon_fragment);
      sKeys.put("layout/tc_audience_activity_0", com.welretra.company.R.layout.tc_audience_activity);
      sKeys.put("layout/tc_audience_video_activity_0", com.welretra.company.R.layout.tc_audience_video_activity);
      sKeys.put("layout/title_bar_0", com.welretra.company.R.layout.title_bar);
      sKeys.put("layout/upversion_dialog_layout_0", com.welretra.company.R.layout.upversion_dialog_layout);
    }
  }
}
