/*
 * Connects OCRResultActivity to its DialogView presenter. The module supplies an AnswerView
 * provider. The presenter factory combines the module, that provider and a module-free
 * OcrDetailRequestFactory provider. The activity's members injector wraps the presenter provider
 * and is applied by inject().
 */
package com.alvodex.teacher.di;

import com.alvodex.teacher.api.homework.OcrDetailRequestFactory;
import com.alvodex.teacher.di.module.OCRResultModule;
import com.alvodex.teacher.di.module.OCRResultPresenterFactory;
import com.alvodex.teacher.di.module.OCRResultViewFactory;
import com.alvodex.teacher.ui.activity.OCRResultActivity;
import com.alvodex.teacher.ui.activity.OCRResultActivity_MembersInjector;
import com.alvodex.teacher.ui.presenter.DialogView;
import com.alvodex.teacher.ui.view.AnswerView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OCRResultActivityComponent implements OCRResultComponent {
  private MembersInjector<OCRResultActivity> membersInjector;

  private Provider<AnswerView> answerViewProvider;

  private Provider<DialogView> dialogViewProvider;

  private OCRResultActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once during construction. The view provider is created before the presenter, and the
   * presenter before the injector.
   */
  private void initialize(final Builder builder) {

    this.answerViewProvider = OCRResultViewFactory.create(builder.module);

    // answerViewProvider must already be assigned, since its value is passed here.
    this.dialogViewProvider =
        OCRResultPresenterFactory.create(builder.module, answerViewProvider, OcrDetailRequestFactory.create());

    this.membersInjector =
        OCRResultActivity_MembersInjector.create(dialogViewProvider);
  }

  @Override
  public void inject(OCRResultActivity activity) {
    // Delegates to the injector prepared in initialize().
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private OCRResultModule module;

    private Builder() {}

    public OCRResultComponent build() {
      // A builder with no module cannot build, and this throws IllegalStateException naming
      // OCRResultModule.
      if (module == null) {
        throw new IllegalStateException(OCRResultModule.class.getCanonicalName() + " must be set");
      }
      return new OCRResultActivityComponent(this);
    }

    public Builder viewModule(OCRResultModule module) {
      // Rejects null at once, and returns this so that build() can follow in the same chain.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
