/*
 * Serves two roles, set by which method is called. As a player event, it reports an audio decoder
 * release with target as the position info. As a task continuation, it removes name from a
 * TaskRegistry's pending keys.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public final class TaskRemovalCallback implements EventDispatcher.Event2, TaskContinuation {
    public final Object target;
    public final String name;

    public TaskRemovalCallback(String str, Object obj) {
        this.target = obj;
        this.name = str;
    }

	@Override
	public void invoke(Object obj) {
		PlayerListener.PositionInfo positionInfo = (PlayerListener.PositionInfo) this.target;
		String str = this.name;
		((PlayerListener)obj).onAudioDecoderReleased(positionInfo, str);
	}

    @Override
    public Object then(Task task) {
        TaskRegistry registry = (TaskRegistry) this.target;
        String str = this.name;
        // The key is removed under the registry's lock, and the task is returned unchanged.
        synchronized (registry) {
            registry.pendingKeys.remove(str);
            return task;
        }
	}
}
