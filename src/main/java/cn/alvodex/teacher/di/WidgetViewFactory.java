/*
 * Returns WidgetModule's stored MessageView on each get() via provideView, converting a null view
 * into a NullPointerException with the given message.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.ui.view.MessageView;

public final class WidgetViewFactory implements dagger.internal.Factory<MessageView> {
  private final WidgetModule module;

  /**
   * This is checked only when JVM assertions are enabled.
   */
  public WidgetViewFactory(WidgetModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public MessageView get() {  
    return dagger.internal.Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<MessageView> create(WidgetModule module) {  
    return new WidgetViewFactory(module);
  }
}
