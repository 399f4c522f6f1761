/*
 * Wires CourseRecommandManualActivity to a GroupView presenter built from one PresenterModule. At
 * construction, the module yields an ItemsView provider and a HomeworkRequest provider. Both go,
 * with the module, into the presenter factory. The resulting provider backs the members injector
 * that inject() applies to the activity.
 */
package com.alvodex.teacher.di;

import com.alvodex.teacher.api.homework.HomeworkRequest;
import com.alvodex.teacher.di.module.HomeworkRequestFactory;
import com.alvodex.teacher.di.module.GroupPresenterFactory;
import com.alvodex.teacher.di.module.ItemsViewFactory;
import com.alvodex.teacher.di.module.PresenterModule;
import com.alvodex.teacher.ui.activity.CourseRecommandManualActivity;
import com.alvodex.teacher.ui.activity.CourseRecommandManualActivity_MembersInjector;
import com.alvodex.teacher.ui.presenter.GroupView;
import com.alvodex.teacher.ui.view.ItemsView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CourseRecommandManualActivityComponent
    implements CourseRecommandManualComponent {
  private MembersInjector<CourseRecommandManualActivity> membersInjector;

  private Provider<ItemsView> itemsViewProvider;

  private Provider<HomeworkRequest> homeworkRequestProvider;

  /**
   * Of the three providers, this is the only one the members injector receives.
   */
  private Provider<GroupView> groupViewProvider;

  private CourseRecommandManualActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.itemsViewProvider = ItemsViewFactory.create(builder.module);

    this.homeworkRequestProvider = HomeworkRequestFactory.create(builder.module);

    // Must come after the two assignments above, since it is handed their current values.
    this.groupViewProvider =
        GroupPresenterFactory.create(
            builder.module, itemsViewProvider, homeworkRequestProvider);

    this.membersInjector =
        CourseRecommandManualActivity_MembersInjector.create(groupViewProvider);
  }

  @Override
  public void inject(CourseRecommandManualActivity activity) {
    // Uses the injector built in initialize(), so the activity receives the groupViewProvider
    // chain.
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PresenterModule module;

    private Builder() {}

    public CourseRecommandManualComponent build() {
      // Each build() constructs a new component from the builder's current module, so one builder
      // can yield several independent components.
      if (module == null) {
        throw new IllegalStateException(PresenterModule.class.getCanonicalName() + " must be set");
      }
      return new CourseRecommandManualActivityComponent(this);
    }

    public Builder presenterModule(PresenterModule module) {
      // Null is rejected here with NullPointerException. A later call overwrites the stored
      // module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
