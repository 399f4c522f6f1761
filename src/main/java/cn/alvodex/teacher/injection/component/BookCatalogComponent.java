/*
 * Declares a Dagger component whose inject() fills a BBookCatalogActivity's injected members from
 * AdapterModule bindings.
 */
package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.AdapterModule;
import cn.alvodex.teacher.ui.activity.BBookCatalogActivity;

import dagger.Component;

@Component(modules = {AdapterModule.class})
public interface BookCatalogComponent {
    void inject(BBookCatalogActivity activity);
}
