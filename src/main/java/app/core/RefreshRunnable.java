package app.core;

public final class RefreshRunnable implements Runnable{
	public final RefreshTarget target;
	public RefreshRunnable(RefreshTarget target){
		this.target = target;
	}
	@Override
	public final void run(){
		// Dispatches a new handler for the target rather than acting on it here.
		RefreshTarget callback = target;
		callback.dispatcher.dispatch(new EmergencyMenuActionHandler(callback));
	}
}
