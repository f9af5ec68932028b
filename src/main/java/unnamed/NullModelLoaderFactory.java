/*
 * Loader that accepts every model and uses the model itself as the loaded data: buildLoadData
 * ignores size and options, keys on ModelKey and fetches through NullModelFetcher, which reports
 * LOCAL origin. Factory always returns the one shared INSTANCE.
 */
package unnamed;

public final class NullModelLoaderFactory<Model> implements Flow3<Model, Model> {
    public static final NullModelLoaderFactory<?> INSTANCE = new NullModelLoaderFactory<>();

    @Override
    public final Flow3.LoadData<Model> buildLoadData(Model model, int width, int height, LoadOptions options) {
        return new Flow3.LoadData<>(new ModelKey(model), new NullModelFetcher<>(model));
    }

    @Override
    public final boolean handles(Model model) {
        return true;
    }

    public static final class Factory<Model> implements FlowFactory<Model, Model> {
        public static final Factory<?> FACTORY = new Factory<>();

        @Override
        public final Flow3<Model, Model> createFlow(LoaderRegistry registry) {
            return (Flow3<Model, Model>) NullModelLoaderFactory.INSTANCE;
        }
    }

    public static final class NullModelFetcher<Model> implements FetchTask<Model> {
        public final Model model;

        public NullModelFetcher(Model model) {
            this.model = model;
        }

        @Override
        public final void cancel() {
        }

        @Override
        public final void cleanup() {
        }

        @Override
        public final Class<Model> getDataClass() {
            // Uses the model's runtime class, so a subclass instance reports the subclass; a null
            // model would throw NullPointerException here.
            return (Class<Model>) this.model.getClass();
        }

        @Override
        public final DataOrigin getDataSource() {
            return DataOrigin.LOCAL;
        }

        @Override
        public final void loadData(LoadPriority priority, FetchTask.Callback<? super Model> callback) {
            // Delivers synchronously on the calling thread, which is why cancel and cleanup are
            // empty.
            callback.onDataReady(this.model);
        }
    }
}
