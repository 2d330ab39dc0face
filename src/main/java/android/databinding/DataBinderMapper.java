package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The mapper DataBindingUtil creates with {@code new DataBinderMapper()}. That root instance
 * knows no layout itself: it asks the app's com.welretra.company.DataBinderMapperImpl and, in
 * order, every mapper that mapper's collectDependencies() names (and theirs), and returns the
 * first answer that is not null or 0.
 *
 * Module mappers extend this class and override every method, so the delegation below only runs
 * in the root instance. The list is built lazily on first use: a module mapper's constructor runs
 * this constructor, so building it here would recurse without end.
 */
public class DataBinderMapper {
  /**
   * The app's minSdkVersion (AndroidManifest.xml). ViewDataBinding reads it in its static
   * initializer: 14 and above keep the binding in the view tag keyed by R.id.dataBinding.
   */
  static final int TARGET_MIN_SDK = 19;

  /**
   * Null until the first lookup of the root instance; module mappers never fill it.
   */
  private List<DataBinderMapper> mMappers;

  public DataBinderMapper() {
  }

  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Mappers are asked in list order, and the app mapper is first. So when two mappers know the
    // same layout id, the app's binding wins.
    for (DataBinderMapper mapper : mappers()) {
      ViewDataBinding result = mapper.getDataBinder(bindingComponent, view, layoutId);
      if (result != null) {
        return result;
      }
    }
    // Null when no mapper knows the layout id.
    return null;
  }

  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    for (DataBinderMapper mapper : mappers()) {
      ViewDataBinding result = mapper.getDataBinder(bindingComponent, views, layoutId);
      if (result != null) {
        return result;
      }
    }
    return null;
  }

  public int getLayoutId(String tag) {
    // 0 is the "unknown layout" value of every module mapper.
    for (DataBinderMapper mapper : mappers()) {
      int result = mapper.getLayoutId(tag);
      if (result != 0) {
        return result;
      }
    }
    return 0;
  }

  public String convertBrIdToString(int id) {
    for (DataBinderMapper mapper : mappers()) {
      String result = mapper.convertBrIdToString(id);
      if (result != null) {
        return result;
      }
    }
    return null;
  }

  /**
   * The mappers of the modules this mapper's layouts depend on. A module without dependencies
   * names none.
   */
  public List<DataBinderMapper> collectDependencies() {
    return new ArrayList<DataBinderMapper>(0);
  }

  /**
   * Synchronized so that two threads on first use build only one list. After that, every call
   * returns the same list.
   */
  private synchronized List<DataBinderMapper> mappers() {
    if (mMappers == null) {
      List<DataBinderMapper> all = new ArrayList<DataBinderMapper>();
      add(all, new com.welretra.company.DataBinderMapperImpl());
      mMappers = all;
    }
    return mMappers;
  }

  /**
   * Adds the mapper and then its dependencies, depth first. A mapper class already added (two
   * modules depending on the same library) is skipped with its dependencies.
   */
  private static void add(List<DataBinderMapper> all, DataBinderMapper mapper) {
    // Classes are compared, not instances, because two instances of one mapper class stand for the
    // same module.
    for (DataBinderMapper known : all) {
      if (known.getClass() == mapper.getClass()) {
        return;
      }
    }
    all.add(mapper);
    // Depth first: a dependency's own dependencies come before the mapper's next dependency.
    // Example: if the app depends on A and B, and A depends on C, the list is app, A, C, B.
    for (DataBinderMapper dependency : mapper.collectDependencies()) {
      add(all, dependency);
    }
  }
}
