/*
 * Supplies ChatUserRepository through LoadingModule.provideDatabase, which returns
 * ChatUserRepository.getInstance(). Every get() therefore hands out what that accessor returns
 * rather than building a repository, and a null result throws NullPointerException.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.database.repository.ChatUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseFactory implements Factory<ChatUserRepository> {
    private final LoadingModule module;

    public DatabaseFactory(LoadingModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ChatUserRepository get() {  
    return Preconditions.checkNotNull(
        module.provideDatabase(),
        "Cannot return null from a non-@Nullable @Provides method");  
  }

  public static Factory<ChatUserRepository> create(LoadingModule module) {  
    return new DatabaseFactory(module);
  }
}
