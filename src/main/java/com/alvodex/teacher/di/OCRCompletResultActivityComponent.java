/*
 * Gives OCRCompletResultActivity its ValidationView presenter. It takes a RecordView provider from
 * the module and combines it with a module-free OcrScoreApiFactory provider in the presenter
 * factory. It then wraps the presenter provider in the activity's members injector. All of this is
 * wired once, at construction.
 */
package com.alvodex.teacher.di;

import com.alvodex.teacher.api.homework.OcrScoreApiFactory;
import com.alvodex.teacher.di.module.OCRCompletResultModule;
import com.alvodex.teacher.di.module.OCRCompletResultPresenterFactory;
import com.alvodex.teacher.di.module.OCRCompletResultViewFactory;
import com.alvodex.teacher.ui.activity.OCRCompletResultActivity;
import com.alvodex.teacher.ui.activity.OCRCompletResultActivity_MembersInjector;
import com.alvodex.teacher.ui.presenter.ValidationView;
import com.alvodex.teacher.ui.view.RecordView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OCRCompletResultActivityComponent implements OCRCompletResultComponent {
  private MembersInjector<OCRCompletResultActivity> membersInjector;

  private Provider<RecordView> recordViewProvider;

  private Provider<ValidationView> validationViewProvider;

  private OCRCompletResultActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once, from the constructor. The assignments below follow dependency order: view, then
   * presenter, then injector.
   */
  private void initialize(final Builder builder) {

    this.recordViewProvider = OCRCompletResultViewFactory.create(builder.module);

    // Reads recordViewProvider, so it must come after that assignment.
    this.validationViewProvider =
        OCRCompletResultPresenterFactory.create(builder.module, recordViewProvider, OcrScoreApiFactory.create());

    this.membersInjector =
        OCRCompletResultActivity_MembersInjector.create(validationViewProvider);
  }

  @Override
  public void inject(OCRCompletResultActivity activity) {
    // Applies the injector from initialize() to the activity.
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private OCRCompletResultModule module;

    private Builder() {}

    public OCRCompletResultComponent build() {
      // For example, the message reads "com.alvodex.teacher.di.module.OCRCompletResultModule must
      // be set".
      if (module == null) {
        throw new IllegalStateException(OCRCompletResultModule.class.getCanonicalName() + " must be set");
      }
      return new OCRCompletResultActivityComponent(this);
    }

    public Builder ocrCompletResultModule(OCRCompletResultModule module) {
      // Null is rejected immediately, and the builder is returned for chaining.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
