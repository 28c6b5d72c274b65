package navigation

import dagger.Module

/** The filter overview's module (Navigator.NavigatorBuilder.withParent); it provides nothing itself. */
@Module
class FilterModule
