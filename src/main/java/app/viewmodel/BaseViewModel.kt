package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.coroutines.CancellableTask

/**
 * A view model that loads its data in [execute] and publishes it as [ViewState] through [state].
 * Work started with [addTask] is cancelled when the view model is cleared.
 */
abstract class BaseViewModel<T> : ViewModel() {

    private val tasks = mutableListOf<CancellableTask>()
    private val mutableState = MutableLiveData<ViewState<T>>()

    val state: LiveData<ViewState<T>>
        get() = mutableState

    abstract fun execute()

    protected fun addTask(task: CancellableTask) {
        tasks.add(task)
    }

    protected fun updateState(viewState: ViewState<T>) {
        mutableState.value = viewState
    }

    override fun onCleared() {
        tasks.forEach { it.cancel() }
        tasks.clear()
        super.onCleared()
    }
}
