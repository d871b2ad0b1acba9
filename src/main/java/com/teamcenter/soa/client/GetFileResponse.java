package com.teamcenter.soa.client;

import com.teamcenter.soa.client.model.ErrorStack;

import java.io.File;
import java.util.Vector;

/**
 * The class for handling the response of the getFile*Tickets() operations. This object contains the partial errors and
 * an File[].
 * <p>
 * Use the File class methods to manipulate the file. If the File returns null
 * then there has been an error. Check the partial errors for additional
 * details. Like ServiceData, the GetFileResponse can be used to see the status of a given service call and
 * can be used to debug the Teamcenter Services.
 *
 *
 */
public class GetFileResponse
{
    /**
     * Starts as an empty array, so sizeOfFiles is 0 before setFiles is called.
     */
    private File[] files = new File[0];
    private Vector<ErrorStack> partialErrors = new Vector<ErrorStack>();


    /**
     * This method set the File[] <P>
     * @param  f - An array of Files.
     */
    public void setFiles( File[] f )
    {
        // The array is kept by reference, not copied.
        files = f;
    }

    /**
     * Add a partial error to the GetFileResponse object
     * @param value the ErrorStack to add.
     */
    public void addPartialError( ErrorStack value )
    {
        partialErrors.add( value );
    }

    /**
     * Return the number of partial errors in the GetFileResponse object.
     * @return the Integer.
     */
    public int sizeOfPartialErrors()
    {
        return partialErrors.size();
    }

    /**
     * Return the partial error at a give index in the GetFileResponse object.
     * @param index the index position of the partial error.
     * @return the ErrorStack.
     */
    public ErrorStack getPartialError( int index )
    {
        return partialErrors.get( index );
    }

    /**
     * Return the number of files in the GetFileResponse object.
     * @return the Integer.
     */
    public int sizeOfFiles()
    {
        return files.length;
    }

    /**
     * Return an array of file in the GetFileResponse object.
     * @return the Files[].
     */
    public File[] getFiles()
    {
        return files;
    }

    /**
     * Returns the file at the specified position in file array.
     * @param index index of the Files to return.
     * @return the Files at the specified position in array.
     */
    public File getFile( int index )
    {
        // An index outside 0..sizeOfFiles()-1 throws ArrayIndexOutOfBoundsException.
        return files[index];
    }
}
