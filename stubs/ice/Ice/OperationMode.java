// Stand-in for the ZeroC Ice runtime, written for this project (not ZeroC code).
package Ice;

/** How an operation may be retried; carried with every request. Only Normal is used here. */
public enum OperationMode {
    /**
     * Ice also defines Nonmutating and Idempotent, which this stub lacks.
     */
    Normal
}
