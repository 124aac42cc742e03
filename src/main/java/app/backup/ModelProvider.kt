package app.backup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

// The lifecycle ViewModel types under the names PhotoDao's lazy ViewModel uses
typealias ScreenModel = ViewModel
typealias ModelFactory = ViewModelProvider.Factory
typealias ModelStore = ViewModelStore
typealias ModelExtras = CreationExtras

/**
 * Gets or creates a ViewModel of a class in a store (lifecycle's ViewModelProvider).
 */
class ModelProvider(store: ModelStore, factory: ModelFactory, extras: ModelExtras) {
    /**
     * The store keeps one instance per class, so get returns the same model for the same class
     * while the store lives.
     */
    private val provider = ViewModelProvider(store, factory, extras)

    @Suppress("UNCHECKED_CAST")
    fun get(modelClass: Class<*>): ScreenModel = provider.get(modelClass as Class<ViewModel>)
}
