/*
 * Main-thread endpoint of DelayedNoopTask; its run method does nothing.
 */
package ir.alrarex.hadis.kasa;

class EmptyTask implements Runnable {
    final DelayedNoopTask task;

    EmptyTask(DelayedNoopTask task) {
        this.task = task;
    }

    @Override
    public void run() {

    }
}
