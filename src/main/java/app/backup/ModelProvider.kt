package app.backup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Gets or creates a ViewModel of a class in a store (lifecycle's ViewModelProvider).
 */
class ModelProvider(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) {
    private val provider = ViewModelProvider(store, factory, extras)

    @Suppress("UNCHECKED_CAST")
    fun get(modelClass: Class<*>): ViewModel = provider.get(modelClass as Class<ViewModel>)
}
