/*
 * Builds the injection graph for OCRStudentReportFragment from an OCRStudentReportModule. The
 * module is set through Builder.ocrStudentReportModule on a builder from builder(). initialize
 * derives a catalog view provider and a student report model provider from the same module, then
 * passes both to the presenter factory. The resulting presenter provider backs the fragment's
 * members injector. inject() delegates each fragment to that injector, and nothing in the chain
 * changes after construction.
 */
package com.alvodex.teacher.di;

import com.alvodex.teacher.api.homework.StudentReportRequest;
import com.alvodex.teacher.di.module.CatalogModelFactory;
import com.alvodex.teacher.di.module.OCRStudentReportModule;
import com.alvodex.teacher.di.module.OCRStudentReportPresenterFactory;
import com.alvodex.teacher.di.module.OCRStudentReportViewFactory;
import com.alvodex.teacher.ui.fragment.OCRStudentReportFragment;
import com.alvodex.teacher.ui.fragment.OCRStudentReportFragment_MembersInjector;
import com.alvodex.teacher.ui.presenter.ErrorRecordView;
import com.alvodex.teacher.ui.view.CatalogView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OCRStudentReportComponentImpl implements OCRStudentReportComponent {

    private Provider<CatalogView> viewProvider;
    private Provider<StudentReportRequest> modelProvider;
    private Provider<ErrorRecordView> presenterProvider;
    private MembersInjector<OCRStudentReportFragment> oCRStudentReportFragmentMembersInjector;

    private OCRStudentReportComponentImpl(Builder builder) {
        // This check runs only when assertions are enabled. build() is the only caller.
        assert (builder != null);
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // The view and model providers come only from the module and do not depend on each other.
        // Both must exist before the presenter provider is built.
        this.viewProvider =
                OCRStudentReportViewFactory.create(
                        builder.ocrStudentReportModule);

        this.modelProvider =
                CatalogModelFactory.create(
                        builder.ocrStudentReportModule);

        // The view provider is passed before the model provider here, the reverse of the order in
        // ClassFragmentComponentImpl.
        this.presenterProvider =
                OCRStudentReportPresenterFactory.create(
                        builder.ocrStudentReportModule, viewProvider, modelProvider);

        // This is the last step, so presenterProvider must already be assigned.
        this.oCRStudentReportFragmentMembersInjector =
                OCRStudentReportFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(OCRStudentReportFragment oCRStudentReportFragment) {
        oCRStudentReportFragmentMembersInjector.injectMembers(oCRStudentReportFragment);
    }

    public static final class Builder {
        private OCRStudentReportModule ocrStudentReportModule;

        private Builder() {
        }

        public OCRStudentReportComponent build() {
            // An unset module makes build() throw
            // "com.alvodex.teacher.di.module.OCRStudentReportModule must be set", and no component
            // is created.
            if (ocrStudentReportModule == null) {
                throw new IllegalStateException(OCRStudentReportModule.class.getCanonicalName() + " must be set");
            }
            return new OCRStudentReportComponentImpl(this);
        }

        public Builder ocrStudentReportModule(OCRStudentReportModule module) {
            // A null module throws here. A later call replaces the stored module.
            this.ocrStudentReportModule = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
