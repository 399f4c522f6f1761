/*
 * Loads oral English book shelves, the bundled city list and the user's city for a chat view, and
 * turns each result into view calls. Both network loads first show a message, then run the
 * interactor's observable through doOnError logging and the base class's IO transformer. Both
 * loads dismiss the dialog in every outcome, and both fall back to an empty or error state when
 * nothing usable arrives. Each subscription is added to one lazily created CompositeSubscription,
 * which clearSubscriptions empties. The city list is read synchronously from an asset file.
 */
package com.alvodex.teacher.ui.presenter2;

import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.model.Grade;
import cn.alvodex.teacher.ui.commons.BaseRepository;
import cn.alvodex.teacher.util.StaticResources;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.api.homework.CityRepository;
import com.alvodex.teacher.model.OralEnglish;
import com.alvodex.teacher.model.OralEnglishBookShelf;
import com.alvodex.teacher.model.UserCity;
import com.alvodex.teacher.ui.contract.ChatContract;

import java.io.File;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class OralTestCityPresenter extends BaseRepository implements ChatContract.ChatPresenter {

    /**
     * Property metadata for the two lazy fields. Each getter looks up its entry by index 0 or 1
     * before reading its Lazy.
     */
    static final KProperty[] PROPERTIES = { (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OralTestCityPresenter.class), "interactor", "getInteractor()Lcom/alvodex/teacher/di/interactors/OralInteractor;")), (KProperty) Reflection
            .property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OralTestCityPresenter.class), "subscription", "getSubscription()Lrx/subscriptions/CompositeSubscription;")) };

    private final ChatContract.ChatView view;

    /**
     * Created on the first getInteractor call from CityInteractorFactory.INSTANCE and reused
     * afterwards.
     */
    private final Lazy interactorLazy = LazyKt.lazy((Function0) CityInteractorFactory.INSTANCE);

    /**
     * A single CompositeSubscription is created on first use by SubscriptionFactory and kept for
     * this presenter's lifetime.
     */
    private final Lazy subscriptionLazy = LazyKt.lazy((Function0) SubscriptionFactory.INSTANCE);

    private final CityRepository getInteractor() {
        Lazy lazy = interactorLazy;
        KProperty property = PROPERTIES[0];
        return (CityRepository) lazy.getValue();
    }


    private final CompositeSubscription getSubscription() {
        Lazy lazy = this.subscriptionLazy;
        KProperty property = PROPERTIES[1];
        return (CompositeSubscription) lazy.getValue();
    }

    public OralTestCityPresenter(ChatContract.ChatView viewInterface) {
        this.view = viewInterface;
    }


    @Override
    public void loadOralEnglish(String cityName) {
        this.view.showMessage(this.context.getString(R.string.loading_oral_test));
        // doOnError reports the failure through ErrorReporter before the subscriber's error action
        // runs.
        Subscription subscription = getInteractor().getOralEnglishData(cityName).doOnError((Action1) ErrorReporter.INSTANCE).compose(getIoTransformer()).subscribe((Action1) new Action1() {
            @Override
            public void call(Object o) {
                onBookShelfLoaded((OralEnglishBookShelf) o);
            }

            public final void onBookShelfLoaded(OralEnglishBookShelf oralTestEnglishes) {
                ChatContract.ChatView view = OralTestCityPresenter.this.view;
                view.dismissDialog();
                // A null shelf and an empty book list both end in showEmptyState. The dialog is
                // dismissed first in every path.
                if (oralTestEnglishes == null) {
                    view.showEmptyState();
                    return;
                }
                List<OralEnglish> bookShelf = (List) oralTestEnglishes.getBookShelf();
                if (ListU.isEmpty(bookShelf)) {
                    view.showEmptyState();
                } else {
                    view.showOralEnglishes(bookShelf);
                }

            }
        }, (Action1) new Action1() {
            @Override
            public void call(Object o) {
                onLoadError((Throwable) o);
            }

            public final void onLoadError(Throwable error) {
                ChatContract.ChatView view = OralTestCityPresenter.this.view;
                // On failure the view dismisses the dialog, shows the error and then the empty
                // state, and the error is logged.
                view.dismissDialog();
                view.showError(error);
                view.showEmptyState();
                ErrorLogger.reportError(error);
            }
        });
        // Kept so that clearSubscriptions can unsubscribe it.
        getSubscription().add(subscription);
    }


    @Override
    public String getCityName(String EnglishName, List<? extends Grade> oralEnglishCities) {

        String cityName = "北京";
        for (Grade idAndNameData : oralEnglishCities) {
            if (Intrinsics.areEqual(idAndNameData.getId(), EnglishName)) {
                cityName = idAndNameData.getName();
            }
        }
        return cityName;
    }


    @Override
    public void loadCities() {
        // Reads speech-evaluation/speech_exam_city.json from the assets, logs the raw text and
        // parses it on the calling thread.
        String cityJson = StaticResources.readAssetText("speech-evaluation" + File.separator + "speech_exam_city.json");
        AlvodexLog.printSeparatorAndMessage(cityJson);
        List citys = (List) GsonU.convert(cityJson, (new CityListTypeToken()).getType());
        // A null or empty result shows the failure string and the empty state instead of any
        // cities.
        if (ListU.isEmpty(citys)) {
            this.view.showError(this.getStringRes(R.string.get_citydata_fail));
            this.view.showEmptyState();
        } else {
            this.view.setCities(citys);
        }
    }


    @Override
    public void loadUserCity() {
        this.view.showMessage(this.context.getString(R.string.getusercity));
        // Same flow as loadOralEnglish, but logging goes through CityErrorReporter and the result
        // is a UserCity.
        Subscription subscription = this.getInteractor().getUserCity().doOnError((Action1) CityErrorReporter.INSTANCE).compose(this.getIoTransformer()).subscribe((Action1) (new Action1() {
            @Override
            public void call(Object o) {
                onUserCityLoaded((UserCity) o);
            }

            public final void onUserCityLoaded(UserCity it) {
                view.dismissDialog();
                String area = it.getArea();
                // A non-empty area is shown as the city; otherwise the view shows its empty state
                // through showEmpty.
                if (StringU.isNotEmpty(area)) {
                    ChatContract.ChatView chatView = view;
                    chatView.showCity(area);
                } else {
                    view.showEmpty();
                }

            }
        }), (Action1) (new Action1() {
            @Override
            public void call(Object o) {
                onLoadError((Throwable) o);
            }

            // Unlike loadOralEnglish, a failure here shows showEmpty and never calls
            // showEmptyState.
            public final void onLoadError(Throwable error) {
                ChatContract.ChatView view = OralTestCityPresenter.this.view;
                view.dismissDialog();
                view.showEmpty();
                ErrorLogger.reportError(error);
            }
        }));
        this.getSubscription().add(subscription);
    }


    @Override
    public void clearSubscriptions() {
        // clear unsubscribes every stored subscription but keeps the composite usable, so later
        // loads can add to it again.
        this.getSubscription().clear();
    }
}
