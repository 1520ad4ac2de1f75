package com.sap.client.odata.v4.core;

/**
/// Thread-safe FIFO queue for communicating between threads.
/// #ConditionVariable
/// #ReentrantMutex
**/
@SuppressWarnings({"unchecked","rawtypes"})public class BlockingQueue extends Object
{
    // Fixed-capacity ring buffer guarded by one mutex. enqueue blocks while it is full and dequeue
    // while it is empty. Capacity never grows; the default is 16.
    public BlockingQueue(
        int capacity)
    {
        // We will take care of synchronization by an own lock.
        final ReentrantMutex mtx= new ReentrantMutex();
        this.setMutex(mtx);

        // Initially the queue is empty.
        this.count=0;

        // Create and initialize the element array.
        this.setQueue( new UntypedList(capacity) );
        this.getIndex=0;
        this.putIndex=0;
        this.maxCount=capacity;

        // Create the condition variables.
        this.setNotEmpty( new ConditionVariable(mtx) );
        this.setNotFull( new ConditionVariable(mtx) );

        // Pre-fills capacity slots so set(index) writes into existing positions. The list length
        // stays equal to capacity.
        for(  int i=1;  i<=capacity;  i++   )
        {
            this.getQueue().add(null);
        }
    }

    public BlockingQueue()
    {
        this(16);
    }

    /// \brief Enqueue an object.
    ///
    /// The current thread will block if the queue is full until another thread has
    /// made some free space by calling #dequeue().
    /// \pre Arbitrary
    /// \post Arbitrary
    public
    void enqueue(
        final Object obj)
    {
        final ReentrantMutex mtx= this.getMutex();
        mtx.lock();
        // This is a loop, not an if, because after waking another producer may have taken the free
        // slot first.
        while(   this.count== this.maxCount   )
        {
            this.getNotFull().await();
        }
        // Now we know that the queue is not full.
        final int index= this.putIndex;
        this.getQueue().set(index, obj);

        // Increment the put index with wrap-around
        this.putIndex=(index+1) % /*size*/this.maxCount;
        this.count++;

        // Signal a potentially waiting reader thread that the queue is not empty anymore.
        this.getNotEmpty().signal();
        mtx.unlock();
    }

    /// Dequeue an object (FIFO).
    /// Blocks if the queue is currently empty.
    /// \pre Arbitrary
    /// \post Arbitrary
    public
    Object dequeue()
    {
        final ReentrantMutex mtx= this.getMutex();
        mtx.lock();

        // A loop for the same reason as in enqueue: another consumer may take the element first.
        while(   0== this.count   )
        {
            this.getNotEmpty().await();
        }
        final int index= this.getIndex;

        // Read the element.
        final Object result= this.getQueue().get(index);
        this.getQueue().set(index, null); // help the GC

        this.getIndex=(index+1) % /*size*/this.maxCount;
        this.count--;

        // Wakes one producer that is waiting for space.
        this.getNotFull().signal();

        mtx.unlock();
        return result;
    }

    private ReentrantMutex getMutex()
    {
        return (ReentrantMutex) CheckProperty.isDefined(this,"mutex",this.mutex_);
    }

    private ConditionVariable getNotEmpty()
    {
        return (ConditionVariable) CheckProperty.isDefined(this,"notEmpty",this.notEmpty_);
    }

    private ConditionVariable getNotFull()
    {
        return (ConditionVariable) CheckProperty.isDefined(this,"notFull",this.notFull_);
    }

    private UntypedList getQueue()
    {
        return (UntypedList) CheckProperty.isDefined(this,"queue",this.queue_);
    }

    private void setMutex( ReentrantMutex mutex )
    {
      this.mutex_= mutex;
    }

    private void setNotEmpty( ConditionVariable notEmpty )
    {
      this.notEmpty_= notEmpty;
    }

    private void setNotFull( ConditionVariable notFull )
    {
      this.notFull_= notFull;
    }

    private void setQueue( UntypedList queue )
    {
      this.queue_= queue;
    }

    private ReentrantMutex mutex_;
    // getIndex marks the oldest element and putIndex the next free slot. They are equal both when
    // empty and when full, so count tells the two states apart.
    private int getIndex=0;
    private int putIndex=0;
    private int maxCount=0;
    private UntypedList queue_;
    private int count=0;
    private ConditionVariable notFull_;
    private ConditionVariable notEmpty_;
}
