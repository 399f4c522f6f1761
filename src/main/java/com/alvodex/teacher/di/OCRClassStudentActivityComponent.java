/*
 * Builds the InputView presenter for OCRClassStudentActivity. The module supplies the PlanView
 * provider and is also passed to the presenter factory. The factory's third argument is a
 * module-free OcrPaperApiFactory provider. The resulting presenter provider is the single input to
 * the members injector that inject() runs.
 */
package com.alvodex.teacher.di;

import com.alvodex.teacher.api.homework.OcrPaperApiFactory;
import com.alvodex.teacher.di.module.OCRClassStudentModule;
import com.alvodex.teacher.di.module.OCRClassStudentPresenterFactory;
import com.alvodex.teacher.di.module.OCRClassStudentViewFactory;
import com.alvodex.teacher.ui.activity.OCRClassStudentActivity;
import com.alvodex.teacher.ui.activity.OCRClassStudentActivity_MembersInjector;
import com.alvodex.teacher.ui.presenter.InputView;
import com.alvodex.teacher.ui.view.PlanView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OCRClassStudentActivityComponent implements OCRClassStudentComponent {
  private MembersInjector<OCRClassStudentActivity> membersInjector;

  private Provider<PlanView> planViewProvider;

  private Provider<InputView> inputViewProvider;

  private OCRClassStudentActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.planViewProvider = OCRClassStudentViewFactory.create(builder.module);

    // planViewProvider is read here, so its assignment above has to come first.
    this.inputViewProvider =
        OCRClassStudentPresenterFactory.create(builder.module, planViewProvider, OcrPaperApiFactory.create());

    this.membersInjector =
        OCRClassStudentActivity_MembersInjector.create(inputViewProvider);
  }

  @Override
  public void inject(OCRClassStudentActivity activity) {
    // Injects through the injector built once in initialize().
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private OCRClassStudentModule module;

    private Builder() {}

    public OCRClassStudentComponent build() {
      // Both the view factory and the presenter factory take this module, so build() refuses to
      // continue without it.
      if (module == null) {
        throw new IllegalStateException(OCRClassStudentModule.class.getCanonicalName() + " must be set");
      }
      return new OCRClassStudentActivityComponent(this);
    }

    public Builder ocrClassStudentModule(OCRClassStudentModule module) {
      // Stores a non-null module. A null argument throws NullPointerException.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
