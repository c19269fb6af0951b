package androidx.databinding;

// What the data binding compiler generates into the app: DataBindingUtil loads this class by name and
// finds the app's layouts through the app's own mapper.
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new fr.torvifen.iscssentinel.DataBinderMapperImpl());
    }
}
