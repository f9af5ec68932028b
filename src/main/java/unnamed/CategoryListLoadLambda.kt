/*
 * Loads the channel genres, stores the full list and two filtered subsets on the view model, then
 * emits the raw result to listeners.
 */
package unnamed

suspend fun loadCategoryList(viewModel: ChannelProgramViewModel) {
    val result = viewModel.repository.getChannelGenres()
    val (genres, _) = result
    val list = genres ?: emptyList()
    val provider = viewModel.categoryProvider

    viewModel.channels = list
    viewModel.highlights = list.filter { provider.categories().any { category -> category.id == it.id } }
    viewModel.pinnedItems = list.filter { provider.findCategory(it.id)?.type != CategoryType.Filtered }
    viewModel.refreshRequests.emit(result)
}
