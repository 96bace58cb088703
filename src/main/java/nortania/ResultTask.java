/*
 * Runnable that stores the value of a ValueProvider2 for reading after run.
 */
package nortania;

/**
 * 执行任务及返回结果
 */
final class ResultTask implements Runnable {
   private final ValueProvider2 task;
   private Object result;

   public ResultTask(ValueProvider2 task) {
      this.task = task;
   }

   public final void run() {
      // An exception is only logged, so after a failed first run getResult returns null.
      try {
         this.result = this.task.getValue();
      } catch (Exception e) {
         LoggerFactory.getLogger("q.thread").debug("", e);
      }

   }

   public final Object getResult() {
      return this.result;
   }
}
