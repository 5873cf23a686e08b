package records;

/** A changed audio attachment (made without text, so it restores none). See EditRecord. */
public class AudioEditRecord extends EditRecord {
}
