/*
 * Maps requested actions and step kinds to concrete classes. create(ActionType) picks the
 * FileOperation for a whole item, and create(OperationType, ...) picks the FileTask for one step
 * by where the files live. Unknown values throw UnsupportedOperationException.
 */
package com.obdevo.tv.business.fileop;

import com.obdevo.tv.business.category.StorageType;

public class OperationFactory {
    public static FileOperation create(ActionType type) {
        FileOperation operation;
        switch(type) {
            case ZIP:
                operation = new ZipOperation();
                break;
            case DELETE:
                operation = new DeleteOperation();
                break;
            case RENAME:
                operation = new RenameExecutor();
                break;
            case CUT:
                operation = new CutOperation();
                break;
            case COPY:
                operation = new CopyOperation();
                break;
            default:
                throw new UnsupportedOperationException();
        }
        return operation;
    }

	public static FileTask create(OperationType type, StorageType source,
								  StorageType target) {
		FileTask task;

		switch (type) {
			// COPY chooses by both ends: SD to SD gives the local copy, other to SD gives
			// remote-to-local, SD to other gives local-to-remote, and the rest give the SMB copy.
			// The other kinds read only the source, so target may be null, and ZIP gives
			// UnzipAction either way.
			case COPY:
				task = target == StorageType.SD ? (source == StorageType.SD ? new LocalCopyAction()
						: new RemoteToLocalCopyAction())
						: (source == StorageType.SD ? new LocalToRemoteCopyAction()
						: new SmbCopyAction());
				break;
			case DELETE:
				task = source == StorageType.SD ? new LocalDeleteAction()
						: new SmbDeleteAction();
				break;
			case RENAME:
				task = source == StorageType.SD ? new LocalRenameAction()
						: new SmbRenameAction();
				break;
			case ZIP:
				task = source == StorageType.SD ? new UnzipAction()
						: new UnzipAction();
				break;
			default:
				throw new UnsupportedOperationException();
		}

		return task;
	}

}
