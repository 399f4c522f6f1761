/*
 * Wires OCRHistoryActivity to an ErrorView presenter. The module gives a ResultView provider. The
 * presenter factory takes the module, that provider and a module-free OcrPaperListApiFactory
 * provider. The presenter provider alone feeds the members injector used by inject().
 */
package com.alvodex.teacher.di;

import com.alvodex.teacher.api.homework.OcrPaperListApiFactory;
import com.alvodex.teacher.di.module.OCRHistoryModule;
import com.alvodex.teacher.di.module.OCRHistoryPresenterFactory;
import com.alvodex.teacher.di.module.OCRHistoryViewFactory;
import com.alvodex.teacher.ui.activity.OCRHistoryActivity;
import com.alvodex.teacher.ui.activity.OCRHistoryActivity_MembersInjector;
import com.alvodex.teacher.ui.presenter.ErrorView;
import com.alvodex.teacher.ui.view.ResultView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OCRHistoryActivityComponent implements OCRHistoryComponent {
  private MembersInjector<OCRHistoryActivity> membersInjector;

  private Provider<ResultView> resultViewProvider;

  private Provider<ErrorView> errorViewProvider;

  private OCRHistoryActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Called once, from the constructor. Each assignment depends only on the ones above it.
   */
  private void initialize(final Builder builder) {

    this.resultViewProvider = OCRHistoryViewFactory.create(builder.module);

    // Needs resultViewProvider already set, because the factory takes its current value.
    this.errorViewProvider =
        OCRHistoryPresenterFactory.create(builder.module, resultViewProvider, OcrPaperListApiFactory.create());

    this.membersInjector =
        OCRHistoryActivity_MembersInjector.create(errorViewProvider);
  }

  @Override
  public void inject(OCRHistoryActivity activity) {
    // Uses the injector built in initialize().
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private OCRHistoryModule module;

    private Builder() {}

    public OCRHistoryComponent build() {
      // Stops construction with IllegalStateException when viewModule was never called.
      if (module == null) {
        throw new IllegalStateException(OCRHistoryModule.class.getCanonicalName() + " must be set");
      }
      return new OCRHistoryActivityComponent(this);
    }

    public Builder viewModule(OCRHistoryModule module) {
      // Null throws NullPointerException here. A repeated call keeps only the last module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
