package com.sap.client.odata.v4.core;

/**
 * Static assertion helpers. Every failure path ends in Assert.error, which logs and then throws.
 */
public abstract class
Assert
{

    /**
     /// @brief Indicates that an assertion has failed.
     ///
     /// @param message
     ///     A text message indicating the error or a description of the assertion that failed.
     ///
     /// #Assert.isFalse
     /// #Assert.isTrue
     /// #Assert.mustThrow
     **/
    public static
    void error(
        final String message)
    {
        // A null cause makes the two-argument form build a new AssertException instead of
        // rethrowing.
        Assert.error(message,/*cause*/(RuntimeException)null);
    }

    /**
     /// @brief Indicates that an error has occurred.
     ///
     /// @param message
     ///     A text message indicating the error or a description of the assertion that failed.
     ///
     /// @param cause
     ///     Optional exception describing the cause of the error. It might be null if the
     ///     error has no known exception as cause such as for validation errors.
     ///
     /// #Assert.isFalse
     /// #Assert.isTrue
     /// #Assert.mustThrow
     **/
    public static
    void error(
        final String message,
        final RuntimeException cause)
    {
        // Messages containing ".xs:" are also written to the system console.
        if( StringFunction.includes(message, ".xs:") )
        {
            if( null!=cause )
            {
                SystemConsole.writeLine(
                    CharBuffer.join3(message," Error: ",ErrorFunction.toString(cause)) );
            }
            else
            {
                SystemConsole.writeLine(
                    CharBuffer.join2(message," Error: Assertion Failed") );
            }
        }
        // With a cause, the exception that ErrorFunction.getValue returns for it is thrown instead
        // of an AssertException.
        final RuntimeException ex= (null!=cause)? ErrorFunction.getValue(cause) : AssertException.withMessage(message);
        final String type= null==cause ? "Assertion Failed" : "Error";
        // The failure is logged before the throw, so it is recorded even if a caller catches and
        // ignores the exception.
        DebugConsole.error( type, ex, /*assert*/true );
        // This method never returns normally.
        throw ex;
    }


    /** @brief Checks that a certain condition does not occur.
     *
     * If the condition is true, an exception is thrown with the specified message
     * indicating that the assertion that the condition is false has failed.
     *
     * \pre No precondition.
     * \post
     * \code
     *   If the condition is true, an exception is thrown.
     * \endcode
     *
     * @param c the condition to be checked
     * @param message the exception message
     *
     * @throws AssertException
     *     if the condition is true
     *
     * #Assert.isTrue
     * #Assert.mustThrow
     */
    public static
    void isFalse(
        final boolean c,
        final String message)
    {
        if( c )
        {
            Assert.error( message );
        }
    }

    /** @brief Checks that a certain condition occurs.
     *
     * If the condition is false, an exception is thrown with the specified message
     * indicating that the assertion that the condition is true has failed.
     *
     * A typical usage of this method is to verify that a given precondition
     * has been met before the main operation of a method starts.
     *
     * \pre No precondition.
     * \post
     * \code
     *   If the condition is false, an exception is thrown.
     * \endcode
     *
     * @param condition
     *     the condition to be checked
     * @param message
     *     the exception message
     *
     * @throws AssertException
     *     if the condition is false
     *
     * #Assert.isFalse
     * #Assert.error
     * #Assert.mustThrow
     */
    public static
    void isTrue(
        final boolean condition,
        final String message)
    {
        if( !condition )
        {
            Assert.error( message );
        }
    }

    /** @brief Checking that a certain scenario throws an exception.
     *
     * This method allows testing scenarios that are expected to throw an exception
     * under certain conditions. It takes a function object, \p action,
     * which performs the critical operation. If this operation throws any exception at all,
     * the result is checked whether it matches the condition \p check.
     * The exception is regarded as expected only in this case.
     *
     * If no exception was thrown at all or if the exception thrown did not match the
     * condition \p check, an Exception is thrown with the message
     * <pre><code>
     *   message + " - an exception was expected"
     * </code></pre>
     * And <code>message ++ " but none was thrown!"</code> or
     * <code>message ++ " and was thrown, but did not match the 'check' condition!"</code>, respectively.
     *
     * \pre No precondition.
     * \post No effect if the condition holds.
     *
     * @param action The operation that shall or shall not throw the expected exception.
     * @param check  The condition the thrown exception must satisfy.
     * @param message The message to indicate the problem.
     */
    public static
    void mustThrow(
        final Action0 action,
        final Function1<RuntimeException,Boolean> check,
        final String message)
    {
        // Only RuntimeException is caught, so an Error from the action propagates out of mustThrow
        // unchanged.
        RuntimeException thrown;
        // The outcome is only recorded here and judged after the try block. Otherwise the
        // AssertException for the no-throw case would be caught by the catch below.
        try
        {
            action.call();
            thrown= null;
        }
        catch( final RuntimeException e )
        {
            thrown= e;
        }
        // check must return a non-null Boolean, because booleanValue on null throws
        // NullPointerException.
        if( null==thrown )
        {
            Assert.error( CharBuffer.join2(message," - an exception was expected but none was thrown!") );
        }
        else if( !check.call(thrown).booleanValue() )
        {
            // The unexpected exception is logged so its details survive when the assertion error
            // replaces it.
            DebugConsole.error( "Assert.mustThrow", thrown, /*assert*/true );
            Assert.error( CharBuffer.join2(message,
                " - an exception was expected and was thrown, but did not match the 'check' condition!") );
        }
    }

}
