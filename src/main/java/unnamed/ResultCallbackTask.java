/*
 * When executed, passes its stored request and a newly created kj5 to the callback given at
 * construction; only the context is kept from the environment.
 */
package unnamed;

public final class ResultCallbackTask extends BaseTask {

    public final vu0.a callback;
    public final ah8 request;


    public ResultCallbackTask(Environment environment, vu0.a callback, ah8 request) {
        super(environment.context);
        this.callback = callback;

        this.request = request;
    }

    @Override
    public void execute() {
        kj5 headers = new kj5();
        callback.a(request, headers);
    }
}
